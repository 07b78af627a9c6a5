/*
 * Gives typed access to the 51 id-bearing views of the dashboard layout: image tiles with their
 * containers and titles, reminder text views, a notification panel, two pagers and a RecyclerView.
 * The static id table assigns each view a slot. The constructor has mapBindings fill a 52-entry
 * array in one tree walk and casts every slot to its field, with the root LinearLayout at slot 0.
 * No variables or observables are declared, so the binding only tracks a dirty flag that
 * invalidateAll sets and executeBindings clears. Callers obtain instances through inflate, which
 * inflates the layout, or through bind, which accepts only a view tagged as this layout's root.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.utils.WrapContentViewPager;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsTextView;

public class FragDashboardBinding extends ViewDataBinding {

    /**
     * No included layouts are tracked, so mapBindings produces no child bindings and every slot
     * holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the mapped array; a view whose id is not a key
     * here is not stored by mapBindings and has no field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 through 51 are each used once; the highest slot plus one gives the 52 passed to
        // mapBindings, so a new view id needs both a slot here and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_rltvNotificationtop, 1);
        sViewsWithIds.put(R.id.dashboard_rltvNotification, 2);
        sViewsWithIds.put(R.id.dashboard_imgNotification, 3);
        sViewsWithIds.put(R.id.dashboard_rltvNotificationValue, 4);
        sViewsWithIds.put(R.id.dashboard_txtNotificationValue, 5);
        sViewsWithIds.put(R.id.dashboard_txtNotificationTitle, 6);
        sViewsWithIds.put(R.id.dashboard_txtNotificationDetail, 7);
        sViewsWithIds.put(R.id.dashboard_imgNext, 8);
        sViewsWithIds.put(R.id.lnr_next_appointment, 9);
        sViewsWithIds.put(R.id.dashboard_appointment, 10);
        sViewsWithIds.put(R.id.dashboard_txt_appointname, 11);
        sViewsWithIds.put(R.id.dashboard_txt_appointdatetime, 12);
        sViewsWithIds.put(R.id.dashboard_img_nextappoint, 13);
        // pager_banner and pager_tips sit at slots 14 and 49 and are cast to different pager types
        // below, so the view at slot 14 must be a WrapContentViewPager or the constructor's cast
        // fails.
        sViewsWithIds.put(R.id.pager_banner, 14);
        sViewsWithIds.put(R.id.viewPagerIndicator, 15);
        sViewsWithIds.put(R.id.viewPagerCountDots, 16);
        sViewsWithIds.put(R.id.dashboard_myreports_lnr, 17);
        sViewsWithIds.put(R.id.dashboard_myreport, 18);
        sViewsWithIds.put(R.id.dashboard_txtmyreporttitle, 19);
        sViewsWithIds.put(R.id.kcsTextView2, 20);
        sViewsWithIds.put(R.id.dashboard_documents_lnr, 21);
        sViewsWithIds.put(R.id.dashboard_documents, 22);
        sViewsWithIds.put(R.id.dashboard_txtdocuments, 23);
        sViewsWithIds.put(R.id.dashboard_myhealth_lnr, 24);
        sViewsWithIds.put(R.id.dashboard_myhealth, 25);
        sViewsWithIds.put(R.id.dashboard_txtmyhealthtitle, 26);
        sViewsWithIds.put(R.id.card_view, 27);
        sViewsWithIds.put(R.id.dashboard_bookappointment_lnr, 28);
        sViewsWithIds.put(R.id.dashboard_bookappointment_img, 29);
        sViewsWithIds.put(R.id.dashboard_txtbookapoointment, 30);
        sViewsWithIds.put(R.id.dashboard_emergency_btn, 31);
        sViewsWithIds.put(R.id.fl_appointment, 32);
        sViewsWithIds.put(R.id.dashboard_myappointment_lnr, 33);
        sViewsWithIds.put(R.id.dashboard_myappointment, 34);
        sViewsWithIds.put(R.id.dashboard_txtmyappointmenttitle, 35);
        sViewsWithIds.put(R.id.tv_appointment_reminder, 36);
        sViewsWithIds.put(R.id.fl_medicine, 37);
        sViewsWithIds.put(R.id.dashboard_mymedicine_lnr, 38);
        sViewsWithIds.put(R.id.dashboard_mymedicine, 39);
        sViewsWithIds.put(R.id.dashboard_txtmymedicinetitle, 40);
        sViewsWithIds.put(R.id.tv_medicine_reminder, 41);
        sViewsWithIds.put(R.id.fl_insurance, 42);
        sViewsWithIds.put(R.id.dashboard_myinsurance_lnr, 43);
        sViewsWithIds.put(R.id.dashboard_myinsurance, 44);
        sViewsWithIds.put(R.id.dashboard_txtmyinsurancetitle, 45);
        sViewsWithIds.put(R.id.tv_insurance_reminder, 46);
        sViewsWithIds.put(R.id.kcsTextView3, 47);
        sViewsWithIds.put(R.id.frag_dashboard_rvHealthDiary, 48);
        sViewsWithIds.put(R.id.pager_tips, 49);
        sViewsWithIds.put(R.id.dashboard_vitals, 50);
        sViewsWithIds.put(R.id.dashboard_calculator, 51);
    }

    public final CardView cardView;
    public final ImageView dashboardAppointment;
    public final ImageView dashboardBookappointmentImg;
    public final LinearLayout dashboardBookappointmentLnr;
    public final LinearLayout dashboardCalculator;
    public final ImageView dashboardDocuments;
    public final LinearLayout dashboardDocumentsLnr;
    public final KcsButton dashboardEmergencyBtn;
    public final ImageView dashboardImgNext;
    public final ImageView dashboardImgNextappoint;
    public final ImageView dashboardImgNotification;
    public final ImageView dashboardMyappointment;
    public final LinearLayout dashboardMyappointmentLnr;
    public final ImageView dashboardMyhealth;
    public final LinearLayout dashboardMyhealthLnr;
    public final ImageView dashboardMyinsurance;
    public final LinearLayout dashboardMyinsuranceLnr;
    public final ImageView dashboardMymedicine;
    public final LinearLayout dashboardMymedicineLnr;
    public final ImageView dashboardMyreport;
    public final LinearLayout dashboardMyreportsLnr;
    public final RelativeLayout dashboardRltvNotification;
    public final RelativeLayout dashboardRltvNotificationValue;
    public final RelativeLayout dashboardRltvNotificationtop;
    public final KcsTextView dashboardTxtAppointdatetime;
    public final KcsTextView dashboardTxtAppointname;
    public final KcsTextView dashboardTxtNotificationDetail;
    public final KcsTextView dashboardTxtNotificationTitle;
    public final KcsTextView dashboardTxtNotificationValue;
    public final KcsTextView dashboardTxtbookapoointment;
    public final KcsTextView dashboardTxtdocuments;
    public final KcsTextView dashboardTxtmyappointmenttitle;
    public final KcsTextView dashboardTxtmyhealthtitle;
    public final KcsTextView dashboardTxtmyinsurancetitle;
    public final KcsTextView dashboardTxtmymedicinetitle;
    public final KcsTextView dashboardTxtmyreporttitle;
    public final LinearLayout dashboardVitals;
    public final FrameLayout flAppointment;
    public final FrameLayout flInsurance;
    public final FrameLayout flMedicine;
    public final RecyclerView fragDashboardRvHealthDiary;
    public final KcsTextView kcsTextView2;
    public final KcsTextView kcsTextView3;
    public final LinearLayout lnrNextAppointment;
    public final WrapContentViewPager pagerBanner;
    public final ViewPager pagerTips;
    public final TextView tvAppointmentReminder;
    public final TextView tvInsuranceReminder;
    public final TextView tvMedicineReminder;
    public final LinearLayout viewPagerCountDots;
    public final RelativeLayout viewPagerIndicator;
    /**
     * Nonzero while a rebind is pending; the constructor writes all bits, invalidateAll writes 1
     * and executeBindings writes 0.
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout, located by its layout tag rather than an id, which is why it has no entry
     * in sViewsWithIds.
     */
    private final LinearLayout mboundView0;

    public FragDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered with the base class, consistent with onFieldChange
        // ignoring every change.
        super(bindingComponent, root, 0);
        // Starts fully dirty so a rebind counts as pending from construction on.
        this.mDirtyFlags = -1L;
        // One pass over the view tree under root; each id found in sViewsWithIds lands at its
        // slot, so R.id.dashboard_emergency_btn, mapped to 31, puts its view in bindings[31] and
        // then in dashboardEmergencyBtn below. A slot the layout does not fill stays null, and so
        // does the field read from it.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[27];
        this.dashboardAppointment = (ImageView) bindings[10];
        this.dashboardBookappointmentImg = (ImageView) bindings[29];
        this.dashboardBookappointmentLnr = (LinearLayout) bindings[28];
        this.dashboardCalculator = (LinearLayout) bindings[51];
        this.dashboardDocuments = (ImageView) bindings[22];
        this.dashboardDocumentsLnr = (LinearLayout) bindings[21];
        this.dashboardEmergencyBtn = (KcsButton) bindings[31];
        this.dashboardImgNext = (ImageView) bindings[8];
        this.dashboardImgNextappoint = (ImageView) bindings[13];
        this.dashboardImgNotification = (ImageView) bindings[3];
        this.dashboardMyappointment = (ImageView) bindings[34];
        this.dashboardMyappointmentLnr = (LinearLayout) bindings[33];
        this.dashboardMyhealth = (ImageView) bindings[25];
        this.dashboardMyhealthLnr = (LinearLayout) bindings[24];
        this.dashboardMyinsurance = (ImageView) bindings[44];
        this.dashboardMyinsuranceLnr = (LinearLayout) bindings[43];
        this.dashboardMymedicine = (ImageView) bindings[39];
        this.dashboardMymedicineLnr = (LinearLayout) bindings[38];
        this.dashboardMyreport = (ImageView) bindings[18];
        this.dashboardMyreportsLnr = (LinearLayout) bindings[17];
        this.dashboardRltvNotification = (RelativeLayout) bindings[2];
        this.dashboardRltvNotificationValue = (RelativeLayout) bindings[4];
        this.dashboardRltvNotificationtop = (RelativeLayout) bindings[1];
        this.dashboardTxtAppointdatetime = (KcsTextView) bindings[12];
        this.dashboardTxtAppointname = (KcsTextView) bindings[11];
        this.dashboardTxtNotificationDetail = (KcsTextView) bindings[7];
        this.dashboardTxtNotificationTitle = (KcsTextView) bindings[6];
        this.dashboardTxtNotificationValue = (KcsTextView) bindings[5];
        this.dashboardTxtbookapoointment = (KcsTextView) bindings[30];
        this.dashboardTxtdocuments = (KcsTextView) bindings[23];
        this.dashboardTxtmyappointmenttitle = (KcsTextView) bindings[35];
        this.dashboardTxtmyhealthtitle = (KcsTextView) bindings[26];
        this.dashboardTxtmyinsurancetitle = (KcsTextView) bindings[45];
        this.dashboardTxtmymedicinetitle = (KcsTextView) bindings[40];
        this.dashboardTxtmyreporttitle = (KcsTextView) bindings[19];
        this.dashboardVitals = (LinearLayout) bindings[50];
        this.flAppointment = (FrameLayout) bindings[32];
        this.flInsurance = (FrameLayout) bindings[42];
        this.flMedicine = (FrameLayout) bindings[37];
        this.fragDashboardRvHealthDiary = (RecyclerView) bindings[48];
        this.kcsTextView2 = (KcsTextView) bindings[20];
        this.kcsTextView3 = (KcsTextView) bindings[47];
        this.lnrNextAppointment = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was needed only to locate slot 0, so it is cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.pagerBanner = (WrapContentViewPager) bindings[14];
        this.pagerTips = (ViewPager) bindings[49];
        this.tvAppointmentReminder = (TextView) bindings[36];
        this.tvInsuranceReminder = (TextView) bindings[46];
        this.tvMedicineReminder = (TextView) bindings[41];
        this.viewPagerCountDots = (LinearLayout) bindings[16];
        this.viewPagerIndicator = (RelativeLayout) bindings[15];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it again
        // from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind; since executeBindings only clears the flag,
        // the visible effect is on hasPendingBindings alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lock shared with hasPendingBindings and executeBindings, so a reader never sees a
        // half-written 64-bit flag.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and again after each
        // invalidateAll until the next one.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId returns false, telling the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the lock; there are no expressions to evaluate, so the views are
        // left as inflated.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.frag_dashboard through DataBindingUtil, which takes layout params from
        // root, attaches to it only when attachToRoot is true, and returns the matching binding.
        return (FragDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.frag_dashboard, root, attachToRoot, bindingComponent);
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so the dashboard root is created without container layout params
        // and is then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.frag_dashboard, null, false), bindingComponent);
    }

    public static FragDashboardBinding bind(View view) {
        // Uses the default component held by DataBindingUtil, which is null unless one was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes; any other tag, including null, ends in
        // the RuntimeException below, which prints the tag found.
        if ("layout/frag_dashboard_0".equals(view.getTag())) {
            return new FragDashboardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
