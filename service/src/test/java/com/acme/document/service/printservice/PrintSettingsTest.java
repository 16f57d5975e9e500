/*
 * Checks the print side of the started program against its live database. A per-user printer
 * setting is saved and read back. A print format is registered for a freshly saved template, found
 * again as a duplicate, and given a print-log entry. A format that no setting uses is created and
 * then deleted. Each test builds its keys from the clock, so rows left by earlier runs are
 * unlikely to clash.
 */
package com.acme.document.service.printservice;

import static org.junit.Assert.*;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.PrintSetting;
import com.acme.document.core.persistence.document.PrintSettingId;
import com.acme.document.core.persistence.document.PrintingFormatMaster;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.printing.PrintInformationService;
import com.acme.document.service.printmanagement.PrintSettingService;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Print formats, their settings per document, per-user print settings and the print log. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class PrintSettingsTest {

	@Autowired PrintingService printing;
	@Autowired PrintSettingService settings;
	@Autowired PrintInformationService info;
	@Autowired DocumentDataRepository documents;
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	@Test
	public void aUsersPrinterIsSavedAndReadBack() {
		// The user code is taken from the clock and kept below one million. The negated code used
		// at 44 has no saved setting, so that lookup must come back null.
		int user = (int) (System.nanoTime() % 1000000);
		assertTrue(settings.saveOrUpdatePrintSetting(new PrintSetting(new PrintSettingId(user, 1, 1), "lp" + user, "srv", true)));
		assertEquals("lp" + user, settings.getPrintSetting(user).getPrinterName());
		assertNull(settings.getPrintSetting(-user));
	}

	@Test
	public void aFormatIsRegisteredOnceAndSetForADocumentMaster() throws Exception {
		String file = "f" + System.nanoTime() + ".jrxml";
		int code = (int) (System.nanoTime() % 1000000) + 1000;
		Template t = new Template();
		t.setId(new TemplateId(1, 1, code));
		t.setName("print test " + code);
		t.setIsActive(true);
		// The template is saved inside its own transaction on the named document transaction
		// manager, and TransactionTemplate commits it when the lambda returns. The template row
		// therefore exists before the format created next refers to its code.
		new TransactionTemplate(tm).execute(x -> documents.save(t));
		PrintingFormatMaster m = new PrintingFormatMaster(1, 1, code, file, "ReportFormates", "test format", LocalDateTime.now());
		m = printing.performAction(m, OperationType.CREATE);
		assertNotNull(m.getOwnCode());
		// The saved format reports the name of the template saved above, which shows that the two
		// are linked through the shared template code.
		assertEquals(t.getName(), printing.getPrintFormatMasterByOwnCode(m.getOwnCode()).getTemplate());
		// The entry repeats the tenant, template code and file name but has a different folder and
		// description. It must still be counted as already existing.
		assertTrue(printing.checkForExistedEntry(new PrintingFormatMaster(1, 1, code, file, "x", "again", LocalDateTime.now())) > 0);
		// The temporary print-log table is created first, so that the log row added next has a
		// table to go into.
		info.createTempTableForPrintLog();
		assertEquals(0, info.addPrintLog("print " + file, m.getOwnCode(), LocalDateTime.now()));
	}

	@Test
	public void aFormatThatNoSettingUsesIsDeleted() throws Exception {
		String file = "d" + System.nanoTime() + ".jrxml";
		PrintingFormatMaster m = printing.performAction(new PrintingFormatMaster(1, 1, 7, file, "ReportFormates", "test format", LocalDateTime.now()), OperationType.CREATE);
		// The delete must return a non-null result. Afterwards the count of rows for the file name
		// must be zero.
		assertNotNull("the format was not deleted", printing.performAction(m, OperationType.DELETE));
		assertEquals(0, printing.recordCount(file));
	}
}
