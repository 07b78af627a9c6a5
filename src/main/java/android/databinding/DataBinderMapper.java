/*
 * Resolves Android data-binding lookups for this app's layouts by turning a layout resource id
 * from com.health.R.layout into a binding object from com.health.databinding, which is built by
 * calling that class's static bind(view, bindingComponent). It also turns a view tag string of the
 * form "layout/<name>_0" into the matching layout id, and turns a small integer id into a name
 * through a fixed string array. The tag and layout-id lookups use the same R.layout constants, so
 * an id returned by getLayoutId is one that the three-argument getDataBinder accepts. Neither
 * lookup needs any call order. The only shared state is the static name array held in the nested
 * lookup class.
 */
package android.databinding;

import android.view.View;

import com.health.databinding.ActAddDocumentBinding;
import com.health.databinding.ActAddotherReportBinding;
import com.health.databinding.ActDoctorProfileBinding;
import com.health.databinding.ActDocumentDischargeSummaryBinding;
import com.health.databinding.ActEmergencyCallBinding;
import com.health.databinding.ActInsuranceBinding;
import com.health.databinding.ActOpenStackHolderBinding;
import com.health.databinding.ActQuestionsBinding;
import com.health.databinding.ActSelectSlotBinding;
import com.health.databinding.ActSetgoalBinding;
import com.health.databinding.DialogAddaccountBinding;
import com.health.databinding.FragArticlesBinding;
import com.health.databinding.FragBlogBinding;
import com.health.databinding.FragBookAppointmentBinding;
import com.health.databinding.FragDashboardBinding;
import com.health.databinding.FragExpensesAddBinding;
import com.health.databinding.FragExpensesListBinding;
import com.health.databinding.FragExpensesTrendBinding;
import com.health.databinding.FragFamilyHistoryBinding;
import com.health.databinding.FragFamilyhistoryAddBinding;
import com.health.databinding.FragFamilyhistoryListBinding;
import com.health.databinding.FragFeedbackBinding;
import com.health.databinding.FragFeelinglogAddBinding;
import com.health.databinding.FragFeelinglogListBinding;
import com.health.databinding.FragFeelinglogTrendBinding;
import com.health.databinding.FragHcareprovideraddBinding;
import com.health.databinding.FragHcareproviderlistBinding;
import com.health.databinding.FragHealthcalculatorNewBinding;
import com.health.databinding.FragHealthcareproviderBinding;
import com.health.databinding.FragHealthyBitsBinding;
import com.health.databinding.FragHexpensesBinding;
import com.health.databinding.FragRecommendationListBinding;
import com.health.databinding.FragSettingBinding;
import com.health.databinding.FragShareSummaryBinding;
import com.health.databinding.FragStepCountBinding;
import com.health.databinding.FragStepcountListBinding;
import com.health.databinding.FragStepcountTrendBinding;
import com.health.databinding.FragVaccinationAddBinding;
import com.health.databinding.FragVaccinationListBinding;
import com.health.databinding.FragVitalsAddBinding;
import com.health.databinding.FragVitalsListBinding;
import com.health.databinding.RowAddaccountBinding;
import com.health.databinding.RowArticleBinding;
import com.health.databinding.RowExpensesBinding;
import com.health.databinding.RowFamilyhistoryBinding;
import com.health.databinding.RowFeelinglogBinding;
import com.health.databinding.RowHcproviderBinding;
import com.health.databinding.RowHealthDiaryBinding;
import com.health.databinding.RowQuestionsBinding;
import com.health.databinding.RowRecommendationBinding;
import com.health.databinding.RowShareSummaryBinding;
import com.health.databinding.RowSlotBinding;
import com.health.databinding.RowStakeholderBinding;
import com.health.databinding.RowStepcountBinding;
import com.health.databinding.RowVaccinationBinding;
import com.health.databinding.RowVitalsBinding;

/**
 * Package-private and holds no instance fields, so every instance answers each lookup the same
 * way. Callers can create or reuse instances freely.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;
  public DataBinderMapper() {
  }
  /**
   * Chooses the binding class by layout id and hands it the caller's view and bindingComponent
   * unchanged. The result is whatever that class's bind returns. The case labels must be
   * compile-time constants under Java's switch rules, so the com.health.R.layout fields used here
   * have to be static final ints.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each layout id appears once, and each case returns at once, so there is no fall-through. For
    // example, com.health.R.layout.row_slot reaches RowSlotBinding.bind and nothing else.
    switch(layoutId) {
      // The act_ layouts come first, then dialog_, frag_ and row_ layouts, in name order. Each
      // layout named here also has a tag case in getLayoutId under "layout/<name>_0". A layout
      // present in only one of the two switches resolves in one direction but not the other.
      case com.health.R.layout.act_add_document:
        return ActAddDocumentBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_addother_report:
        return ActAddotherReportBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_doctor_profile:
        return ActDoctorProfileBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_document_discharge_summary:
        return ActDocumentDischargeSummaryBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_emergency_call:
        return ActEmergencyCallBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_insurance:
        return ActInsuranceBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_open_stack_holder:
        return ActOpenStackHolderBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_questions:
        return ActQuestionsBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_select_slot:
        return ActSelectSlotBinding.bind(view, bindingComponent);
      case com.health.R.layout.act_setgoal:
        return ActSetgoalBinding.bind(view, bindingComponent);
      case com.health.R.layout.dialog_addaccount:
        return DialogAddaccountBinding.bind(view, bindingComponent);
      // Fragment layouts follow the same one-to-one pattern. Each id maps to the binding class
      // whose name is the layout name in camel case plus "Binding", for example frag_vitals_list
      // to FragVitalsListBinding.
      case com.health.R.layout.frag_articles:
        return FragArticlesBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_blog:
        return FragBlogBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_book_appointment:
        return FragBookAppointmentBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_dashboard:
        return FragDashboardBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_expenses_add:
        return FragExpensesAddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_expenses_list:
        return FragExpensesListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_expenses_trend:
        return FragExpensesTrendBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_family_history:
        return FragFamilyHistoryBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_familyhistory_add:
        return FragFamilyhistoryAddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_familyhistory_list:
        return FragFamilyhistoryListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_feedback:
        return FragFeedbackBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_feelinglog_add:
        return FragFeelinglogAddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_feelinglog_list:
        return FragFeelinglogListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_feelinglog_trend:
        return FragFeelinglogTrendBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_hcareprovideradd:
        return FragHcareprovideraddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_hcareproviderlist:
        return FragHcareproviderlistBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_healthcalculator_new:
        return FragHealthcalculatorNewBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_healthcareprovider:
        return FragHealthcareproviderBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_healthy_bits:
        return FragHealthyBitsBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_hexpenses:
        return FragHexpensesBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_recommendation_list:
        return FragRecommendationListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_setting:
        return FragSettingBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_share_summary:
        return FragShareSummaryBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_step_count:
        return FragStepCountBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_stepcount_list:
        return FragStepcountListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_stepcount_trend:
        return FragStepcountTrendBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_vaccination_add:
        return FragVaccinationAddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_vaccination_list:
        return FragVaccinationListBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_vitals_add:
        return FragVitalsAddBinding.bind(view, bindingComponent);
      case com.health.R.layout.frag_vitals_list:
        return FragVitalsListBinding.bind(view, bindingComponent);
      // Row layouts are bound through the same single-view path as screens and fragments. Each
      // call to this method yields one new binding for the view passed in, so a binding is
      // obtained per inflated row.
      case com.health.R.layout.row_addaccount:
        return RowAddaccountBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_article:
        return RowArticleBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_expenses:
        return RowExpensesBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_familyhistory:
        return RowFamilyhistoryBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_feelinglog:
        return RowFeelinglogBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_hcprovider:
        return RowHcproviderBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_health_diary:
        return RowHealthDiaryBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_questions:
        return RowQuestionsBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_recommendation:
        return RowRecommendationBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_share_summary:
        return RowShareSummaryBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_slot:
        return RowSlotBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_stakeholder:
        return RowStakeholderBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_stepcount:
        return RowStepcountBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_vaccination:
        return RowVaccinationBinding.bind(view, bindingComponent);
      case com.health.R.layout.row_vitals:
        return RowVitalsBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case, including 0. Because getLayoutId returns 0 for an unknown
    // tag, feeding an unknown tag's result into this method yields null, and the caller must
    // handle that.
    return null;
  }
  /**
   * Overload for a layout whose binding spans several root views. It returns null for every layout
   * id and every array, so none of the layouts above can be bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Maps a view tag to a layout id, returning 0 when nothing matches. The tag must match exactly,
   * including the "layout/" prefix and the "_0" suffix. "layout/row_slot_0" gives
   * com.health.R.layout.row_slot, while "layout/row_slot_1" or "row_slot_0" gives 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw a NullPointerException. A
    // missing tag is treated the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once, and the switch then jumps straight to one candidate, so at most
    // one full string comparison runs per call. The case labels are String.hashCode values of the
    // tag strings each case compares against.
    final int code = tag.hashCode();
    // Case labels run in ascending signed-int order. The order has no effect on the result because
    // each label is distinct, and each case checks its own tag with equals.
    switch(code) {
      // Every case has the same shape: a hash match selects one candidate tag, and equals confirms
      // it. A different string that happens to share this hash fails the equals test and reaches
      // the break, so it yields 0 instead of the wrong layout.
      case -2079596487: {
        if(tag.equals("layout/row_slot_0")) {
          return com.health.R.layout.row_slot;
        }
        // Leaves the switch on a hash collision so control reaches the shared return 0 below. It
        // does not fall into the next case's unrelated tag check.
        break;
      }
      case -2063625825: {
        if(tag.equals("layout/frag_vitals_list_0")) {
          return com.health.R.layout.frag_vitals_list;
        }
        break;
      }
      case -2038911577: {
        if(tag.equals("layout/row_addaccount_0")) {
          return com.health.R.layout.row_addaccount;
        }
        break;
      }
      case -2004497519: {
        if(tag.equals("layout/frag_vaccination_list_0")) {
          return com.health.R.layout.frag_vaccination_list;
        }
        break;
      }
      case -1999053652: {
        if(tag.equals("layout/act_questions_0")) {
          return com.health.R.layout.act_questions;
        }
        break;
      }
      case -1938944172: {
        if(tag.equals("layout/act_setgoal_0")) {
          return com.health.R.layout.act_setgoal;
        }
        break;
      }
      case -1902309061: {
        // Only the "_0" form of each layout tag is recognised. Tags for this layout with any other
        // suffix resolve to 0, and getDataBinder then returns null for them.
        if(tag.equals("layout/frag_familyhistory_add_0")) {
          return com.health.R.layout.frag_familyhistory_add;
        }
        break;
      }
      case -1900488019: {
        if(tag.equals("layout/row_share_summary_0")) {
          return com.health.R.layout.row_share_summary;
        }
        break;
      }
      case -1802482667: {
        if(tag.equals("layout/frag_step_count_0")) {
          return com.health.R.layout.frag_step_count;
        }
        break;
      }
      case -1632531854: {
        if(tag.equals("layout/frag_expenses_trend_0")) {
          return com.health.R.layout.frag_expenses_trend;
        }
        break;
      }
      case -1481960711: {
        if(tag.equals("layout/act_insurance_0")) {
          return com.health.R.layout.act_insurance;
        }
        break;
      }
      case -1463973481: {
        if(tag.equals("layout/row_familyhistory_0")) {
          return com.health.R.layout.row_familyhistory;
        }
        break;
      }
      case -1422707252: {
        if(tag.equals("layout/act_doctor_profile_0")) {
          return com.health.R.layout.act_doctor_profile;
        }
        break;
      }
      case -1321910000: {
        if(tag.equals("layout/frag_vaccination_add_0")) {
          return com.health.R.layout.frag_vaccination_add;
        }
        break;
      }
      case -1255320142: {
        if(tag.equals("layout/frag_family_history_0")) {
          return com.health.R.layout.frag_family_history;
        }
        break;
      }
      case -1151045193: {
        if(tag.equals("layout/act_open_stack_holder_0")) {
          return com.health.R.layout.act_open_stack_holder;
        }
        break;
      }
      case -1055142846: {
        if(tag.equals("layout/frag_book_appointment_0")) {
          return com.health.R.layout.frag_book_appointment;
        }
        break;
      }
      case -674162813: {
        if(tag.equals("layout/act_addother_report_0")) {
          return com.health.R.layout.act_addother_report;
        }
        break;
      }
      case -515092202: {
        if(tag.equals("layout/row_expenses_0")) {
          return com.health.R.layout.row_expenses;
        }
        break;
      }
      case -497454604: {
        if(tag.equals("layout/row_questions_0")) {
          return com.health.R.layout.row_questions;
        }
        break;
      }
      case -466817250: {
        if(tag.equals("layout/frag_feelinglog_list_0")) {
          return com.health.R.layout.frag_feelinglog_list;
        }
        break;
      }
      case -294407263: {
        if(tag.equals("layout/frag_healthy_bits_0")) {
          return com.health.R.layout.frag_healthy_bits;
        }
        break;
      }
      case -225171528: {
        if(tag.equals("layout/frag_healthcalculator_new_0")) {
          return com.health.R.layout.frag_healthcalculator_new;
        }
        break;
      }
      case -211797107: {
        if(tag.equals("layout/frag_recommendation_list_0")) {
          return com.health.R.layout.frag_recommendation_list;
        }
        break;
      }
      case -201899949: {
        if(tag.equals("layout/frag_stepcount_list_0")) {
          return com.health.R.layout.frag_stepcount_list;
        }
        break;
      }
      case -99169713: {
        if(tag.equals("layout/dialog_addaccount_0")) {
          return com.health.R.layout.dialog_addaccount;
        }
        break;
      }
      case -6062353: {
        if(tag.equals("layout/frag_share_summary_0")) {
          return com.health.R.layout.frag_share_summary;
        }
        break;
      }
      // Positive and negative hash labels sit in one switch because String.hashCode can be any
      // int. This tag's label is positive while the first ones above are negative.
      case 16326000: {
        if(tag.equals("layout/frag_hcareprovideradd_0")) {
          return com.health.R.layout.frag_hcareprovideradd;
        }
        break;
      }
      case 29497718: {
        if(tag.equals("layout/frag_expenses_add_0")) {
          return com.health.R.layout.frag_expenses_add;
        }
        break;
      }
      case 528807907: {
        if(tag.equals("layout/frag_feelinglog_add_0")) {
          return com.health.R.layout.frag_feelinglog_add;
        }
        break;
      }
      case 531153772: {
        if(tag.equals("layout/row_vaccination_0")) {
          return com.health.R.layout.row_vaccination;
        }
        break;
      }
      case 556653110: {
        if(tag.equals("layout/frag_articles_0")) {
          return com.health.R.layout.frag_articles;
        }
        break;
      }
      case 566697337: {
        if(tag.equals("layout/frag_setting_0")) {
          return com.health.R.layout.frag_setting;
        }
        break;
      }
      case 640192064: {
        if(tag.equals("layout/act_select_slot_0")) {
          return com.health.R.layout.act_select_slot;
        }
        break;
      }
      case 696214600: {
        if(tag.equals("layout/act_document_discharge_summary_0")) {
          return com.health.R.layout.act_document_discharge_summary;
        }
        break;
      }
      case 760128188: {
        if(tag.equals("layout/act_add_document_0")) {
          return com.health.R.layout.act_add_document;
        }
        break;
      }
      case 763524699: {
        if(tag.equals("layout/frag_blog_0")) {
          return com.health.R.layout.frag_blog;
        }
        break;
      }
      case 811954711: {
        if(tag.equals("layout/frag_healthcareprovider_0")) {
          return com.health.R.layout.frag_healthcareprovider;
        }
        break;
      }
      case 826112817: {
        if(tag.equals("layout/frag_hcareproviderlist_0")) {
          return com.health.R.layout.frag_hcareproviderlist;
        }
        break;
      }
      case 870312743: {
        if(tag.equals("layout/row_hcprovider_0")) {
          return com.health.R.layout.row_hcprovider;
        }
        break;
      }
      case 1008080259: {
        if(tag.equals("layout/row_feelinglog_0")) {
          return com.health.R.layout.row_feelinglog;
        }
        break;
      }
      case 1042399614: {
        if(tag.equals("layout/frag_feedback_0")) {
          return com.health.R.layout.frag_feedback;
        }
        break;
      }
      case 1050861263: {
        if(tag.equals("layout/act_emergency_call_0")) {
          return com.health.R.layout.act_emergency_call;
        }
        break;
      }
      case 1085691658: {
        if(tag.equals("layout/frag_stepcount_trend_0")) {
          return com.health.R.layout.frag_stepcount_trend;
        }
        break;
      }
      case 1162013676: {
        if(tag.equals("layout/frag_hexpenses_0")) {
          return com.health.R.layout.frag_hexpenses;
        }
        break;
      }
      case 1204825780: {
        if(tag.equals("layout/row_recommendation_0")) {
          return com.health.R.layout.row_recommendation;
        }
        break;
      }
      case 1218830299: {
        if(tag.equals("layout/row_health_diary_0")) {
          return com.health.R.layout.row_health_diary;
        }
        break;
      }
      case 1234436075: {
        if(tag.equals("layout/frag_expenses_list_0")) {
          return com.health.R.layout.frag_expenses_list;
        }
        break;
      }
      case 1359542114: {
        if(tag.equals("layout/row_vitals_0")) {
          return com.health.R.layout.row_vitals;
        }
        break;
      }
      case 1463189919: {
        if(tag.equals("layout/frag_feelinglog_trend_0")) {
          return com.health.R.layout.frag_feelinglog_trend;
        }
        break;
      }
      case 1477968070: {
        if(tag.equals("layout/frag_familyhistory_list_0")) {
          return com.health.R.layout.frag_familyhistory_list;
        }
        break;
      }
      case 1518882013: {
        if(tag.equals("layout/row_article_0")) {
          return com.health.R.layout.row_article;
        }
        break;
      }
      case 1580530365: {
        if(tag.equals("layout/frag_dashboard_0")) {
          return com.health.R.layout.frag_dashboard;
        }
        break;
      }
      case 1585676610: {
        if(tag.equals("layout/frag_vitals_add_0")) {
          return com.health.R.layout.frag_vitals_add;
        }
        break;
      }
      case 1736283370: {
        if(tag.equals("layout/row_stepcount_0")) {
          return com.health.R.layout.row_stepcount;
        }
        break;
      }
      case 1964889741: {
        if(tag.equals("layout/row_stakeholder_0")) {
          return com.health.R.layout.row_stakeholder;
        }
        break;
      }
    }
    // Reached for a non-null tag that matched no case, or that shared a hash without being equal.
    // 0 is the "no layout" value, which getDataBinder treats as unknown.
    return 0;
  }
  /**
   * Returns the name stored at index localId in InnerBrLookup.sKeys, or null outside the array.
   * With the ten entries below, 0 gives "_all", 3 gives "expenseModel", 9 gives "vitalModel", and
   * 10 or -1 give null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative id or one past the end returns null. Without this
    // check, array indexing would throw ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    // Null means the id has no name in this mapper. Callers cannot tell an out-of-range id from
    // any other miss.
    return null;
  }
  /**
   * Nested static class holding the id-to-name table. Under Java's class initialisation rules, the
   * array is built on the first access to sKeys rather than when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * An id is its array position, so the order is part of the contract. Inserting or moving an
     * entry shifts every later name to a different id. After "_all" at index 0, the remaining nine
     * names run in String code-unit order, which puts "Model" before "articleModel" and
     * "familyModel" before "familyaccount".
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"Model"
      ,"articleModel"
      ,"expenseModel"
      ,"familyModel"
      ,"familyaccount"
      ,"feelingLog"
      ,"hcproviderModel"
      ,"vaccinationModel"
      ,"vitalModel"};
  }
}
