package com.health.activity;

/**
 * Kidney report form: a kidney function test (template 1214, "KIDNEY"). The form itself is
 * ViewAddTestReportBase; this class only names the template and its parameters.
 */
public class ViewAddKidney extends ViewAddTestReportBase {
	public ViewAddKidney() {
		super(1214, "KIDNEY", "Kidney Function",
				new String[] {"1050", "1051", "1052", "1053", "1054"},
				new String[] {"Blood Urea", "Serum Creatinine", "Uric Acid", "Sodium", "Potassium"},
				new String[] {"Blood urea (mg/dL)", "Serum creatinine (mg/dL)", "Uric acid (mg/dL)",
						"Sodium (mmol/L)", "Potassium (mmol/L)"});
	}
}
