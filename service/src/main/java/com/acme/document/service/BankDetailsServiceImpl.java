/*
 * Reads bank-detail and nominee entries held under a customer in the PrimeMaster tables, and
 * writes a chosen bank entry into a document's field. Both reads build an HQL string that joins
 * one PrimeMasterDetail row per field number onto the parent master row, append an optional
 * master-code filter, and map the aliased columns straight onto a view model. The write first
 * loads the document and checks its template code, then updates one component row scoped to the
 * current financial year.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.model.SchemeTemplate;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BankDetailsServiceImpl extends BaseTransactionServiceForDocument implements BankDetailsService {

	private DocumentDataRepository documentDataRepository;

	@Autowired
	public BankDetailsServiceImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}

	// General Code Begins here

	/*
	 * 
	 * (non-Javadoc) @see com.acme.document.service.BankDetailsService#
	 * getBankDetails(int, int) It is used for getting all bank details saved in
	 * Master.. Customer Code in parameter is required to get its respective bank
	 * details
	 */
	@Override
	public List<BankDetailsViewModel> getBankDetails(int customerCode, int bankCode) {

		// A bankCode of zero or less returns all bank entries of the customer; a positive value
		// restricts the result to that single entry.
		String andStr = "";
		if (bankCode > 0)
			andStr = " And A.masterCode=:masterCode";

		StringBuilder qryStr = new StringBuilder(1600);

		// Here 518 is used as BankDetails Master
		// Here 208 is used as BankBranch Master
		// here 1 ,2 ,3 ,4 are the field numbers used for getting the respective fields
		// from master

		qryStr.append(
				" Select  Coalesce(B.fieldLookupValue,'') AS bankName,Coalesce(C.fieldValue,'') AS accountNo,  Coalesce(D.fieldLookupValue,'') AS branchName,"
						+ " Coalesce(E.fieldValue,'') AS name, Coalesce(G.fieldValue,'') AS micrCode,F.fieldValue AS ifscCode "
						+ " ,Coalesce(B.fieldValue,'') AS bankCode,Coalesce(D.fieldValue+0,0) AS branchCode,A.masterCode as bankDetailsCode "
						+ "FROM PrimeMaster A  "
						+ "LEFT JOIN PrimeMasterDetail B ON A.compCode=B.compCode AND A.tenantCode=B.tenantCode "
						+ "AND A.masterType= B.masterType AND A.masterCode=B.masterCode AND B.id.fieldNo=1  "
						+ "LEFT JOIN PrimeMasterDetail C ON A.compCode=C.compCode AND A.tenantCode=C.tenantCode "
						+ "AND A.masterCode=C.masterCode AND A.masterType=C.masterType AND C.id.fieldNo=2  "
						+ " LEFT JOIN PrimeMasterDetail D ON A.compCode=D.compCode AND A.tenantCode=D.tenantCode "
						+ "AND  A.masterCode=D.masterCode AND A.masterType=D.masterType AND D.id.fieldNo=3  "
						+ "LEFT JOIN PrimeMasterDetail E ON A.compCode=E.compCode AND A.tenantCode=E.tenantCode AND "
						+ " A.masterCode=E.masterCode AND A.masterType=E.masterType AND E.id.fieldNo=4  "
						+ "LEFT JOIN SecondaryMasterDetail F ON D.compCode = F.compCode "
						+ "AND D.tenantCode = F.tenantCode  AND D.fieldValue= F.masterCode AND F.masterType =:branchMaster AND F.id.fieldNo = 3 "
						+ "LEFT JOIN SecondaryMasterDetail G ON F.compCode = G.compCode "
						+ "AND F.tenantCode =G.tenantCode  AND F.masterCode=G.masterCode AND G.masterType=:branchMaster AND G.id.fieldNo = 2 "
						+ " WHERE A.masterType=:bankDetailsMaster "
						+ "AND A.otherMasterParentCode=:customerCode  "
						+ "AND  A.compCode=:compCode AND A.tenantCode=:tenantCode").append(andStr);

		// Every join is LEFT, so a missing field yields an empty string instead of dropping the
		// row, except ifscCode, which is not coalesced and can be null. F reaches the branch
		// master through D.fieldValue, the branch code stored on the bank entry, and G hangs off
		// F, so with no F row the MICR code is empty too.
		Query selStr = documentDataRepository.createQuery(qryStr.toString());

		selStr.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selStr.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selStr.setParameter("branchMaster", 208);
		selStr.setParameter("bankDetailsMaster", 518);
		selStr.setParameter("customerCode", customerCode);
		// This test must match the one that built andStr, because Hibernate rejects a parameter
		// that is not in the query and also a named parameter left unbound.
		if (bankCode > 0) {
			selStr.setParameter("masterCode", bankCode);
		}
		// Each alias in the select must match a property of BankDetailsViewModel; the result is an
		// empty list when the customer has no entries.
		selStr.setResultTransformer(Transformers.aliasToBean(BankDetailsViewModel.class));
		List<BankDetailsViewModel> bankDetailsList = selStr.list();

		return bankDetailsList;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = { Exception.class })
	@Override
	public boolean updateBankDetailsForOrder(long ownCode, int bankDetailsCode, String bankName) {

		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class,
				Long.valueOf(ownCode));

		// A missing document, or a template code that SchemeTemplate rejects, leaves the field
		// untouched and returns false.
		if (documentMain != null) {
			// here we are checking the scheme Template
			if (SchemeTemplate.isValidTemplateCode(documentMain.getDocumentTemplateCode())) {

				// Called directly, so the update runs inside this method's transaction and rolls
				// back with it on any exception.
				return updateBankDetailsForDocument(ownCode, bankDetailsCode, bankName);

			}
		}

		return false;

	}

	// 232 is component code for getting component component from respective
	// document

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	private boolean updateBankDetailsForDocument(long ownCode, int bankDetailsCode, String bankName) {
		// Scoped by document, component and the current firm financial year taken from the tenant
		// identity.
		String strUpdate = "update DocumentField set componentValue=:componentValue,componentLookupValue=:componentLookupValue "
				+ " where id.documentOwnCode =:documentOwnCode and id.componentCode =:componentCode and finYearCode=:finYearCode ";

		try {
			Query updateQry = documentDataRepository.createQuery(strUpdate);

			updateQry.setParameter("documentOwnCode", ownCode);
			// The code is stored as text, so 42 becomes "42", while the bank name goes into the
			// lookup value.
			updateQry.setParameter("componentValue", String.valueOf(bankDetailsCode));
			updateQry.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			updateQry.setParameter("componentLookupValue", bankName);
			updateQry.setParameter("componentCode", 232);

			// The row count is ignored, so true is returned even when no field row matched.
			updateQry.executeUpdate();
		} catch (Exception exIgnore) {
			// Wrapping keeps the failure an exception, so the rollbackFor rule on the caller's
			// transaction still rolls back.
			throw new AcmeException(" cannot update DocumentField Table " + exIgnore.getMessage());
		}

		return true;

	}

	// General Code ends Here

	// SCM Code Begins here

	@Override
	public List<CustomerNomineeVM> getNomineeDetails(int customerCode, int nomineeCode) {

		// Same optional single-entry filter as in getBankDetails: zero or less returns every
		// nominee of the customer.
		String andStr = "";
		if (nomineeCode > 0)
			andStr = " And A.masterCode=:masterCode";

		StringBuilder qryStr = new StringBuilder(1100);

		// Here 519 is used as Nominee Details Master
		// here 1 ,2 ,3 ,4 are the field numbers used for getting the respective fields
		// from master

		qryStr.append(
				" Select  Coalesce(B.fieldValue,'') AS nomineeName,Coalesce(C.fieldValue,'') AS relation,"
						+ " Coalesce(D.fieldValue,'') AS address1, Coalesce(E.fieldValue,'') AS address2,  A.masterCode as nomineeCode  "
						+ "FROM PrimeMaster A  "
						+ "LEFT JOIN PrimeMasterDetail B ON A.compCode=B.compCode AND A.tenantCode=B.tenantCode "
						+ "AND A.masterType= B.masterType AND A.masterCode=B.masterCode AND B.id.fieldNo=1  "
						+ "LEFT JOIN PrimeMasterDetail C ON A.compCode=C.compCode AND A.tenantCode=C.tenantCode "
						+ "AND A.masterCode=C.masterCode AND A.masterType=C.masterType AND C.id.fieldNo=2  "
						+ " LEFT JOIN PrimeMasterDetail D ON A.compCode=D.compCode AND A.tenantCode=D.tenantCode "
						+ "AND  A.masterCode=D.masterCode AND A.masterType=D.masterType AND D.id.fieldNo=3  "
						+ "LEFT JOIN PrimeMasterDetail E ON A.compCode=E.compCode AND A.tenantCode=E.tenantCode AND "
						+ " A.masterCode=E.masterCode AND A.masterType=E.masterType AND E.id.fieldNo=4  "
						+ "WHERE A.masterType=:nomineeMaster "
						+ "AND A.otherMasterParentCode=:customerCode  "
						+ "AND  A.compCode=:compCode AND A.tenantCode=:tenantCode").append(andStr);

		// All four fields come from the nominee entry itself through LEFT joins, each coalesced to
		// an empty string, so a nominee with no detail rows still appears.
		Query selStr = documentDataRepository.createQuery(qryStr.toString());

		selStr.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selStr.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selStr.setParameter("nomineeMaster", 519);
		selStr.setParameter("customerCode", customerCode);
		// Must stay in step with the andStr condition above, or binding fails.
		if (nomineeCode > 0) {
			selStr.setParameter("masterCode", nomineeCode);
		}
		// Aliases must match CustomerNomineeVM properties; no match gives an empty list.
		selStr.setResultTransformer(Transformers.aliasToBean(CustomerNomineeVM.class));
		List<CustomerNomineeVM> nomineeList = selStr.list();

		return nomineeList;
	}

	// SCM Code ends here
}
