package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.model.document.ComponentMasterViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class TemplatesAndVouchersTest {

	@Autowired
	private TemplateService templateService;
	@Autowired
	private VoucherMasterEntryService voucherMasterEntryService;
	@Autowired
	private VouchersService vouchersService;
	@Autowired
	private DocumentVoucherService documentVoucherService;
	@Autowired
	private ComponentMasterService componentMasterService;
	@Autowired
	private AccountMergingService accountMergingService;
	@Autowired
	private GSTService gstService;

	@Test
	public void aTemplateIsCreatedDeactivatedAndDeleted() {
		String name = "T" + System.nanoTime();
		Template template = new Template();
		template.setId(new TemplateId());
		template.setName(name);
		template.setShortName("t");
		template.setTemplateType(7);
		template.setActive(true);
		int code = templateService.modifyTemplate(template).getId().getTemplateCode();
		assertTrue(code > 0);
		assertEquals(name, templateService.getDocTemplate(code).getName());
		assertEquals(code, templateService.getTemplateByName(name).getId().getTemplateCode());

		assertTrue(templateService.toggleTemplateActivation(code, false, false));
		assertFalse(templateService.getDocTemplate(code).getIsActive());
		assertFalse(templateService.deleteTemplate(code, 8));
		assertTrue(templateService.deleteTemplate(code, 7));
		assertNull(templateService.getDocTemplate(code));
		assertFalse(templateService.toggleTemplateActivation(code, false, true));
		assertNull(templateService.getDocTemplate(0));
	}

	@Test
	public void aVoucherMasterIsAddedChangedAndDeleted() {
		String description = "V" + System.nanoTime();
		VoucherMasterViewModel model = new VoucherMasterViewModel();
		model.setDescription(description);
		model.setShortName("v");
		model.setSeries("VS");
		model.setConsolidatedSeries("VS");
		model.setVoucherTypeCode(37);
		model.setIsConsolidated((byte) 2);
		VoucherMaster added = voucherMasterEntryService.performAction(model, OperationType.CREATE);
		assertTrue(added.isConsolidated());
		assertEquals(1, vouchersService.ensureVoucherMastrUniqueConstraint(description));
		assertTrue(vouchersService.getVoucherMasterCode().contains(added.getVoucherMasterCode()));
		assertTrue(voucherMasterEntryService.checkValidationForVouchMaster(new ArrayList<>(), added.getVoucherMasterCode()).isEmpty());

		model.setVoucherMasterCode(added.getVoucherMasterCode());
		model.setDescription(description + "b");
		voucherMasterEntryService.performAction(model, OperationType.MODIFY);
		assertEquals(0, vouchersService.ensureVoucherMastrUniqueConstraint(description));
		assertEquals(1, vouchersService.ensureVoucherMastrUniqueConstraint(description + "b"));

		voucherMasterEntryService.performAction(model, OperationType.DELETE);
		assertFalse(vouchersService.getVoucherMasterCode().contains(added.getVoucherMasterCode()));
		try {
			voucherMasterEntryService.performAction(model, OperationType.MODIFY);
			fail("a deleted voucher master was changed");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("not Updated"));
		}
		try {
			vouchersService.ensureVoucherMastrUniqueConstraint("");
			fail("an empty description was looked up");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("description"));
		}
	}

	@Test
	public void aDocumentsVoucherIsAddedCancelledRestoredAndRemoved() {
		VoucherMasterViewModel model = new VoucherMasterViewModel();
		model.setDescription("D" + System.nanoTime());
		model.setShortName("d");
		model.setSeries("DS");
		model.setConsolidatedSeries("DS");
		model.setVoucherTypeCode(38);
		int master = voucherMasterEntryService.performAction(model, OperationType.CREATE).getVoucherMasterCode();
		DocumentMain document = new DocumentMain();
		long own = System.nanoTime();
		document.setOwnCode(own);
		document.setDocumentNo(12);
		document.setDocumentSeries("S/");
		document.setDocumentDate(LocalDate.now());
		document.setBranchCode(1);
		assertNull(documentVoucherService.addDocumentVoucher(-1, true, document));

		DocumentVoucher voucher = documentVoucherService.addDocumentVoucher(master, true, document);
		assertEquals(12, voucher.getVoucherNo());
		assertEquals("S/", voucher.getVoucherSeries());
		assertEquals(1, documentVoucherService.getVoucherListForDocument(own).size());
		documentVoucherService.cancelVouchersInDocument(own);
		assertTrue(documentVoucherService.getVoucherListForDocument(own).get(0).isCancelFlag());
		documentVoucherService.restoreVouchersInDocument(own);
		assertFalse(documentVoucherService.getVoucherListForDocument(own).get(0).isCancelFlag());
		documentVoucherService.removeVouchersInDocument(own);
		assertTrue(documentVoucherService.getVoucherListForDocument(own).isEmpty());
	}

	@Test
	public void aDocumentGetsOneVoucherForEachConfiguredVoucherType() {
		int templateCode = (int) (System.nanoTime() % 100000000) + 1000;
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert into template_voucher_type_config (DocumentTemplateCode,"
				+ " VoucherTypeCode, Tag, SrNo, AccountingEffectType, ConsiderInventoryEffect, ControlAccount, GenerateLabelNo, HasAccountEffect,"
				+ " InventoryTag, PaymentDetailsEffect, PurchaseType, TakeDocumentNoAsVoucherNo, TransactionType) values"
				+ " (?, 37, 'SetIn', 1, 2, 1, 'Party', 0, 1, 'In', 1, 0, 1, 5), (?, 38, 'SetOut', 2, 0, 0, '', 0, 0, 'Out', 0, 0, 0, 6)",
				templateCode, templateCode);
		DocumentViewModel document = new DocumentViewModel();
		document.setDtCode(templateCode);
		List<VoucherDetailsViewModel> vouchers = vouchersService.generateVouchersForDocuments(document);
		assertEquals(2, vouchers.size());
		VoucherDetailsViewModel setIn = vouchers.get(0).getSrNo() == 1 ? vouchers.get(0) : vouchers.get(1);
		assertEquals(37, setIn.getVoucherTypeCode());
		assertEquals("SetIn", setIn.getTag());
		assertEquals("Party", setIn.getControlAccount());
		assertEquals(5, (int) setIn.getTransactionType());
		document.setDtCode(templateCode + 1);
		assertTrue(vouchersService.generateVouchersForDocuments(document).isEmpty());
	}

	@Test
	public void aComponentIsAddedOnceUnderItsNameAndDeleted() {
		String name = "C" + System.nanoTime();
		ComponentMasterViewModel model = new ComponentMasterViewModel();
		model.setName(name);
		model.setDescription(name);
		model.setPosition((byte) 1);
		model.setHelpString("");
		model.setPlaceHolder("");
		model.setChoiceList("");
		model.setTag("");
		model.setCustomComponentDescription("");
		model.setInputMask("");
		int code = componentMasterService.saveComponentMaster(model).getDcCode();
		assertTrue(code > 0 && code < 5000);
		assertEquals(code, componentMasterService.getComponentFromName(name).getId().getComponentCode());
		assertNull(componentMasterService.saveComponentMaster(model));
		assertFalse(componentMasterService.checkComponentUseInTemplate(code));
		componentMasterService.deleteComponentMaster(code);
		assertFalse(componentMasterService.checkComponentNameExists(name, 0));
	}

	@Test
	public void anAccountMergesIntoAnotherButNotIntoItself() {
		int from = (int) (System.nanoTime() % 100000000) + 100000000;
		List<String> messages = new ArrayList<>();
		assertFalse(accountMergingService.accountMerging(from, "A", from, "A", messages));
		assertEquals(1, messages.size());
		messages.clear();
		assertTrue(accountMergingService.accountMerging(from, "A", from + 1, "B", messages));
		assertTrue(messages.isEmpty());
	}

	@Test
	public void aBranchWithoutGstNumberHasNoGstLookups() {
		int branch = (int) (System.nanoTime() % 100000000) + 100000000;
		try {
			gstService.getOurGSTNo(branch);
			fail("a GST number for an unknown branch");
		} catch (AcmeException e) {
			assertEquals("GST Number Not Found", e.getMessage());
		}
		assertEquals(0, gstService.getIndirectTaxScope(branch));
		assertTrue(gstService.getBranchAccount(branch).isEmpty());
	}
}
