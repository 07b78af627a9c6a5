package com.health.activity;

/**
 * Blood report form: a complete blood count (template 1210, "BLOOD"). The form itself is
 * ViewAddTestReportBase; this class only names the template and its parameters.
 */
public class ViewAddBlood extends ViewAddTestReportBase {
	public ViewAddBlood() {
		super(1210, "BLOOD", "Complete Blood Count",
				new String[] {"1030", "1031", "1032", "1033", "1034"},
				new String[] {"Haemoglobin", "RBC Count", "WBC Count", "Platelet Count", "Haematocrit"},
				new String[] {"Haemoglobin (g/dL)", "RBC count (million/\u00b5L)", "WBC count (cells/\u00b5L)",
						"Platelet count (/\u00b5L)", "Haematocrit (%)"});
	}
}
