/*
 * Checks every data-binding layout in LAYOUTS against the binding class the generated mapper
 * returns for it, inflating each one in a plain Activity with the app theme. setUp builds that
 * activity, an inflater and a FrameLayout that serves only as the parent for layout params;
 * inflating with attachToRoot false never adds views to it. The main test walks the table and
 * checks, for each layout, the binding's class, its view fields, one bind pass with no model set,
 * and the second route the screens use: plain inflation followed by DataBindingUtil.bind. The last
 * test sets one model and reads its text back from the row's views.
 */
package com.health.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.health.R;
import com.health.model.Model_GetArticle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Inflates every layout that DataBinderMapper knows and checks that its binding class comes back
 * with all of its views found, and that a bound model reaches its views.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Each data-bound layout with the binding class the mapper gives for it. */
    private static final Object[][] LAYOUTS = {
            {R.layout.act_add_document, ActAddDocumentBinding.class},
            {R.layout.act_addother_report, ActAddotherReportBinding.class},
            {R.layout.act_doctor_profile, ActDoctorProfileBinding.class},
            {R.layout.act_document_discharge_summary, ActDocumentDischargeSummaryBinding.class},
            {R.layout.act_emergency_call, ActEmergencyCallBinding.class},
            {R.layout.act_insurance, ActInsuranceBinding.class},
            {R.layout.act_open_stack_holder, ActOpenStackHolderBinding.class},
            {R.layout.act_questions, ActQuestionsBinding.class},
            {R.layout.act_select_slot, ActSelectSlotBinding.class},
            {R.layout.act_setgoal, ActSetgoalBinding.class},
            {R.layout.dialog_addaccount, DialogAddaccountBinding.class},
            {R.layout.frag_articles, FragArticlesBinding.class},
            {R.layout.frag_blog, FragBlogBinding.class},
            {R.layout.frag_book_appointment, FragBookAppointmentBinding.class},
            {R.layout.frag_dashboard, FragDashboardBinding.class},
            {R.layout.frag_expenses_add, FragExpensesAddBinding.class},
            {R.layout.frag_expenses_list, FragExpensesListBinding.class},
            {R.layout.frag_expenses_trend, FragExpensesTrendBinding.class},
            {R.layout.frag_family_history, FragFamilyHistoryBinding.class},
            {R.layout.frag_familyhistory_add, FragFamilyhistoryAddBinding.class},
            {R.layout.frag_familyhistory_list, FragFamilyhistoryListBinding.class},
            {R.layout.frag_feedback, FragFeedbackBinding.class},
            {R.layout.frag_feelinglog_add, FragFeelinglogAddBinding.class},
            {R.layout.frag_feelinglog_list, FragFeelinglogListBinding.class},
            {R.layout.frag_feelinglog_trend, FragFeelinglogTrendBinding.class},
            {R.layout.frag_hcareprovideradd, FragHcareprovideraddBinding.class},
            {R.layout.frag_hcareproviderlist, FragHcareproviderlistBinding.class},
            {R.layout.frag_healthcalculator_new, FragHealthcalculatorNewBinding.class},
            {R.layout.frag_healthcareprovider, FragHealthcareproviderBinding.class},
            {R.layout.frag_healthy_bits, FragHealthyBitsBinding.class},
            {R.layout.frag_hexpenses, FragHexpensesBinding.class},
            {R.layout.frag_recommendation_list, FragRecommendationListBinding.class},
            {R.layout.frag_setting, FragSettingBinding.class},
            {R.layout.frag_share_summary, FragShareSummaryBinding.class},
            {R.layout.frag_step_count, FragStepCountBinding.class},
            {R.layout.frag_stepcount_list, FragStepcountListBinding.class},
            {R.layout.frag_stepcount_trend, FragStepcountTrendBinding.class},
            {R.layout.frag_vaccination_add, FragVaccinationAddBinding.class},
            {R.layout.frag_vaccination_list, FragVaccinationListBinding.class},
            {R.layout.frag_vitals_add, FragVitalsAddBinding.class},
            {R.layout.frag_vitals_list, FragVitalsListBinding.class},
            {R.layout.row_addaccount, RowAddaccountBinding.class},
            {R.layout.row_article, RowArticleBinding.class},
            {R.layout.row_expenses, RowExpensesBinding.class},
            {R.layout.row_familyhistory, RowFamilyhistoryBinding.class},
            {R.layout.row_feelinglog, RowFeelinglogBinding.class},
            {R.layout.row_hcprovider, RowHcproviderBinding.class},
            {R.layout.row_health_diary, RowHealthDiaryBinding.class},
            {R.layout.row_questions, RowQuestionsBinding.class},
            {R.layout.row_recommendation, RowRecommendationBinding.class},
            {R.layout.row_share_summary, RowShareSummaryBinding.class},
            {R.layout.row_slot, RowSlotBinding.class},
            {R.layout.row_stakeholder, RowStakeholderBinding.class},
            {R.layout.row_stepcount, RowStepcountBinding.class},
            {R.layout.row_vaccination, RowVaccinationBinding.class},
            {R.layout.row_vitals, RowVitalsBinding.class},
    };

    /**
     * Set again in setUp before each test; the tests read these fields but never replace them.
     */
    private Activity activity;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setTheme is called on the controller's activity before setup() runs its lifecycle, so
        // layouts that read theme attributes inflate against AppTheme.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        inflater = LayoutInflater.from(activity);
        // The parent is never attached to the activity, so inflated views only take their layout
        // params from it.
        parent = new FrameLayout(activity);
    }

    @Test
    public void everyLayoutGivesItsBindingWithAllViews() throws Exception {
        for (Object[] row : LAYOUTS) {
            // Each row is {layout id, binding class}; a row with its two entries swapped fails
            // here with ClassCastException.
            int layoutId = (Integer) row[0];
            Class<?> bindingClass = (Class<?>) row[1];
            // The resource entry name labels every assertion, so a failure names the layout rather
            // than a table index.
            String name = activity.getResources().getResourceEntryName(layoutId);

            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            // Comparing classes by identity catches a layout that the mapper ties to another
            // layout's binding.
            assertSame(name, bindingClass, binding.getClass());
            // getFields returns public fields, inherited ones included. Only the public final View
            // fields, the views the binding holds by id, must be non-null; a null one means the
            // binding found no view for that id.
            for (Field field : bindingClass.getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // Runs the binding expressions while every variable is still unset, so a layout whose
            // expressions throw on a null model fails here.
            binding.executePendingBindings();

            // Screens also inflate plainly and bind afterwards, which goes through the root tag.
            View plain = inflater.inflate(layoutId, parent, false);
            // getClass on the result also throws NullPointerException if bind finds no binding for
            // the plainly inflated view.
            assertSame(name, bindingClass, DataBindingUtil.bind(plain).getClass());
        }
    }

    @Test
    public void articleRowShowsItsModel() {
        // Uses the binding's generated static inflate, a third way of reaching the same binding
        // class.
        RowArticleBinding binding = RowArticleBinding.inflate(inflater, parent, false);
        Model_GetArticle article = new Model_GetArticle();
        article.setPageName("Sleep and the heart");
        article.setShortDescription("Why seven hours matter.");

        // Setting the model only schedules the update; executePendingBindings applies it at once,
        // so the text can be read without running the main looper.
        binding.setArticleModel(article);
        binding.executePendingBindings();

        // getText returns a CharSequence, so it is turned into a String before being compared with
        // the model's text.
        assertEquals("Sleep and the heart", binding.articleTxtTitle.getText().toString());
        assertEquals("Why seven hours matter.", binding.articleTxtDesc.getText().toString());
    }
}
