package com.acme.document.service.bpm.builder.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * This class represents the various step types which is used for getting the type of workflow model step
 * 
 *
 */
public enum StepTypes {
	/**
	 * The codes are not ordinal positions: END is 5, SUB_PROCESS is 6 and START is 99. Convert
	 * with value() and getValue(), never ordinal().
	 */
	START_STEP(0),
	HUMAN_STEP(1),
	APICALL_STEP(2),
	CHOICE_STEP(3),
	GOTO_STEP(4),
	CONDITIONAL_ACTIVITIES(7),
	CONDITIONAL_PARALLEL_ACTIVITIES(8),
	START(99),
	END(5),
	SUB_PROCESS(6);
	
	private final int type;
	
	private StepTypes(int type) {
		this.type = type;
	}

	/**
	 * Jackson uses this to turn a number into a constant. A number with no matching code yields
	 * null, not an exception.
	 */
	@JsonCreator
	public static StepTypes getValue(int val) {
		StepTypes op = null;
		for (StepTypes element : StepTypes.values()) {
			if (element.value() == val) {
				op = element;
				break;
			}
		}
		return op;
	}

	@JsonValue
	public int value() {
		return type;
	}
}
