package com.acme.accounting.service.job;

/**
 * A demonstration job of the accounting engine run by the scheduler.
 */
public interface TestQuartzAccService {

	/** Records a run of the job (and whether it was asked to fail) in the accounting database; false when it failed. */
	boolean addToDb(boolean fail);
}
