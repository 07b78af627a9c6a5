/*
 * Binds the row_questions layout to typed view fields. The constructor resolves each view once
 * through mapBindings and keeps direct references to the close button, question text, answer and
 * date fields, spinner and the skip and save buttons. The layout declares no variables and no
 * observed fields, so setVariable and onFieldChange return false and executeBindings only clears
 * the dirty flags. Every static inflate and bind path ends in the constructor, and bind first
 * checks the root's tag so that a view from another layout is rejected.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.health.R;

public class RowQuestionsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * ten ids fill slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.questions_rlv_close, 1);
        sViewsWithIds.put(R.id.questions_close_btn, 2);
        sViewsWithIds.put(R.id.questions_lnr, 3);
        sViewsWithIds.put(R.id.questions_txt_question, 4);
        sViewsWithIds.put(R.id.questions_edtanswer, 5);
        sViewsWithIds.put(R.id.questions_edtdate, 6);
        sViewsWithIds.put(R.id.questions_spinneranswer, 7);
        sViewsWithIds.put(R.id.questions_lnr_btn, 8);
        sViewsWithIds.put(R.id.questions_btnskip, 9);
        sViewsWithIds.put(R.id.questions_btnsave, 10);
    }
    // views
    public final android.widget.Button questionsBtnsave;
    public final android.widget.Button questionsBtnskip;
    public final android.widget.ImageView questionsCloseBtn;
    public final com.zalrinor.KcsEditText questionsEdtanswer;
    public final com.zalrinor.KcsEditText questionsEdtdate;
    public final android.widget.LinearLayout questionsLnr;
    public final android.widget.LinearLayout questionsLnrBtn;
    public final android.widget.RelativeLayout questionsRlvClose;
    public final android.widget.Spinner questionsSpinneranswer;
    public final android.widget.TextView questionsTxtQuestion;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from the start; the
     * constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;

    public RowQuestionsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Size 11 is the root in slot 0 plus ten mapped views. Each cast below must match the view
        // type in the layout, or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root passed to bind. Clearing its plain tag means a second direct call to
        // bind on this same root finds null, fails the "layout/row_questions_0" check and throws.
        this.mboundView0.setTag(null);
        this.questionsBtnsave = (android.widget.Button) bindings[10];
        this.questionsBtnskip = (android.widget.Button) bindings[9];
        this.questionsCloseBtn = (android.widget.ImageView) bindings[2];
        this.questionsEdtanswer = (com.zalrinor.KcsEditText) bindings[5];
        this.questionsEdtdate = (com.zalrinor.KcsEditText) bindings[6];
        this.questionsLnr = (android.widget.LinearLayout) bindings[3];
        this.questionsLnrBtn = (android.widget.LinearLayout) bindings[8];
        this.questionsRlvClose = (android.widget.RelativeLayout) bindings[1];
        this.questionsSpinneranswer = (android.widget.Spinner) bindings[7];
        this.questionsTxtQuestion = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters may change from a thread other than the one
        // running executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a flag set during a pass survives for the
        // next one; the reset is what lets hasPendingBindings report false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RowQuestionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowQuestionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowQuestionsBinding>inflate(inflater, com.health.R.layout.row_questions, root, attachToRoot, bindingComponent);
    }
    public static RowQuestionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowQuestionsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, and then passes
        // through bind's tag check.
        return bind(inflater.inflate(com.health.R.layout.row_questions, null, false), bindingComponent);
    }
    public static RowQuestionsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowQuestionsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/row_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowQuestionsBinding(bindingComponent, view);
    }
}
