/*
 * Runs one combined write through the four TestQuartz services and reports the outcome as a
 * boolean. addToDb first builds a text from whichever of Param1 to Param5 are present, then calls
 * each service's addToDb in a fixed order. Once all four return, it records that text through
 * ExceptionLogService. Any exception stops the sequence, logs a capped stack trace and yields
 * false.
 */
package com.acme.document.service.jobs.data;

import com.acme.accounting.service.job.TestQuartzAccService;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.service.config.ExceptionLogService;
import com.acme.inventory.service.job.TestQuartzInvService;
import com.acme.scm.service.job.TestQuartzScmService;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.quartz.JobDataMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MyWrapperDemoService {

	private static final Logger LOGGER = LoggerFactory.getLogger(MyWrapperDemoService.class);

	@Autowired
	private TestQuartzDocService testQuartzDocService;

	@Autowired
	private TestQuartzAccService testQuartzAccService;	
	
	@Autowired
	private TestQuartzInvService testQuartzInvService;

	@Autowired
	private TestQuartzScmService testQuartzScmService;
	
	@Autowired
	private ExceptionLogService exceptionLogService;

	@DistributedTransactionManager.DistributedTx
	public boolean addToDb(JobDataMap map) {
		LOGGER.debug("************************************* Started wrapper  service***********************************");
		String params = "";
		try {
			// Each value is cast to String, so a non-String entry throws ClassCastException and
			// the method returns false.
			String param1 = (String) map.get("Param1");
			String param2 = (String) map.get("Param2");
			String param3 = (String) map.get("Param3");
			String param4 = (String) map.get("Param4");
			String param5 = (String) map.get("Param5");
			// Null parameters are skipped: with only Param1=a and Param3=c set, params becomes "
			// param1 a param3 c".
			params = "";
			if ( param1 != null){
				params += " param1 " +  param1;
			}
			if ( param2 != null){
				params += " param2 " +  param2;
			}			
			if ( param3 != null){
				params += " param3 " +  param3;
			}
			if ( param4 != null){
				params += " param4 " +  param4;
			}			
			if ( param5 != null){
				params += " param5 " +  param5;
			}			
			
			// The calls run in this order, and a throw from one means the later ones are not
			// reached.
			testQuartzDocService.addToDb(false);
			testQuartzAccService.addToDb(false);
			testQuartzInvService.addToDb(false);
			testQuartzScmService.addToDb(false);
			
			exceptionLogService.maintainExceptionLog(params);
		} catch (Exception ex) {
			ex.printStackTrace();
			String logDetails = ExceptionUtils.getStackTrace(ex);
			// The trace is capped before logging: a 5000-character trace keeps only its first 1999
			// characters.
			if (logDetails.length() > 2000) {
				logDetails = logDetails.substring(0, 1999);
			}
			exceptionLogService.maintainExceptionLog(logDetails);
			LOGGER.error(
					"**====================================== Finished with Exception wrapper  service ===============================***********");

			// Callers learn of failure only through this false result, because the exception is
			// not rethrown.
			return false;
		}
		LOGGER.debug("************************************* Finished wrapper  service***********************************");

		return true;
	}
	
}
