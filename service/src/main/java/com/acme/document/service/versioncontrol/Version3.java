package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Calls the account version step, then the document version step. Only the document step sits in a
 * try and has its exception printed. An exception from the account step propagates and skips the
 * document step.
 */
@Component
public class Version3 implements VersionControlable {

	@Autowired
	private DocVersion3_1 docVersion;

	@Autowired
	private AccVersion3_1 accVersion3;

	@Override
	public boolean executeQuery() {
		accVersion3.performAccVersionControl();
		try {
			docVersion.performDocuVersionControl();
		} catch (Exception e) {
		System.out.println(e);
		}

		return true;
	}

}
