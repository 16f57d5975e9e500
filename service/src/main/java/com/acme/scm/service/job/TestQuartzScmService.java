package com.acme.scm.service.job;

import com.acme.scm.service.ScmServiceSupport;
import com.acme.scm.service.ScmWrite;

import java.sql.Timestamp;

import org.springframework.stereotype.Service;

/**
 * The scm engine's part of the demo Quartz job: records a run in test_quartz_scm.
 */
@Service
public class TestQuartzScmService extends ScmServiceSupport {

	@ScmWrite
	public boolean addToDb(boolean fail) {
		exec("CREATE TABLE IF NOT EXISTS test_quartz_scm (RunAt DATETIME NOT NULL, Failed TINYINT(1) NOT NULL)");
		exec("INSERT INTO test_quartz_scm (RunAt, Failed) VALUES (:r, :f)", "r", new Timestamp(System.currentTimeMillis()), "f", fail);
		return !fail;
	}
}
