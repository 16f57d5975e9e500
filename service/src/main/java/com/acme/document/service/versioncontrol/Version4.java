/*
 * Seeds reference data for tenant 1 in a MySQL-style schema through native SQL. It first registers
 * module 312. Then, for every company code listed for tenant 1 in tenant_firms, it adds four
 * secondary_master rows of MasterType 27 (Pan Card, Aadhar Card, Voting Card, Photo) and four
 * secondary_master_detail rows under each. Each master follows a fixed order: insert the master,
 * read back MAX(owncode) for the tenant and company, then insert details that point at that value.
 * All statements run in one new transaction, and every insert uses INSERT IGNORE so a rerun does
 * not fail on duplicate keys.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Being a Spring bean lets the repository be injected and lets Spring wrap executeQuery in its
 * transactional proxy. The transaction settings only apply when the method is called through that
 * bean, not from inside this class.
 */
@Component
public class Version4 implements VersionControlable {

	/**
	 * Each native statement below is created through createSQLQuery on this field and run with
	 * executeUpdate, list or uniqueResult.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW suspends any transaction the caller holds and opens its own, so these rows
	 * commit independently of the caller. A runtime exception from any statement rolls back
	 * everything this call inserted, including the module row and the rows of companies already
	 * handled.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder personsKycSql = new StringBuilder("");
		// Only six columns are given; the rest take table defaults. A duplicate key becomes a
		// warning, so a rerun keeps the existing row.
		personsKycSql.append(" INSERT IGNORE INTO `modules` ");
		personsKycSql.append(" (`ModuleCode`, `Name`, `Title`, `Options`, `Template`, `bundleName`) ");
		personsKycSql.append(" VALUES ('312', 'PersonsKYC', 'PersonsKYC', '', 'shared/tpl/personsDoc.tpl.html', '') ");
		// executeUpdate returns the affected row count, which is dropped. An insert skipped by
		// IGNORE reports zero rows rather than throwing, so the step carries on either way.
		documentDataRepository.createSQLQuery(personsKycSql.toString()).executeUpdate();

		StringBuilder tenantFirmsSql = new StringBuilder("");
		// One loop pass per company code of tenant 1. With no rows, only the module insert takes
		// effect.
		tenantFirmsSql.append(" SELECT mastercode FROM tenant_firms where tenantCode = 1");
		// This is native SQL, so the table and column names here are database names, not mapped
		// entity names.
		Query tenantFirmsQuery = documentDataRepository.createSQLQuery(tenantFirmsSql.toString());
		// The assignment is unchecked. Each element is cast to Integer only as the loop reads it,
		// so a column value the driver returns as another numeric type fails there with a
		// ClassCastException.
		List<Integer> compCodeList = tenantFirmsQuery.list();

		// A company code listed more than once gets a further pass, and its inserts are then
		// skipped only where a unique key catches them.
		for (Integer compCode : compCodeList) {

			StringBuilder panCardSql = new StringBuilder("");
			// This row names the current company. INSERT IGNORE
			// skips it whenever it clashes with an existing unique key.
			panCardSql.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, ");
			// OwnCode is not in the column list, so the database fills it, and the MAX lookup
			// below reads it back. Here TenantCode is 1, MasterType 27, MasterCode 1, UserCode 1
			// and FixedEntry 1, with compCode appended as a bare number.
			panCardSql.append(" `MasterCode`, `Description`, `UserCode`,`FixedEntry`, `CompCode` ) VALUES ('1', '27', '1', 'Pan Card', '1','1', " + compCode + ") ");
			documentDataRepository.createSQLQuery(panCardSql.toString()).executeUpdate();

			StringBuilder panCardMaxSql = new StringBuilder("");
			// The detail rows below attach to the highest OwnCode for tenant 1 and this company,
			// so this query must run right after the master insert and before the details. With no
			// matching row the result is null, and the concatenated SQL then writes NULL as
			// MainTableOwncode.
			panCardMaxSql.append(" SELECT MAX(owncode) FROM secondary_master WHERE tenantCode =1 ");
			// The filter has no MasterType or MasterCode condition, so the result is the highest
			// OwnCode among all rows of tenant 1 and this company, whichever master owns it.
			panCardMaxSql.append(" AND compCode = " + compCode);
			Query maxOwnCodeQuery = documentDataRepository.createSQLQuery(panCardMaxSql.toString());
			// uniqueResult returns a plain Object. The cast succeeds for a BigInteger or null and
			// throws ClassCastException for any other type the driver hands back.
			BigInteger maxOwnCode = (BigInteger) maxOwnCodeQuery.uniqueResult();
			// Prints the Pan Card lookup result to standard output on every pass; the other three
			// lookups are not printed.
			System.out.println(maxOwnCode);

			StringBuilder panCardFieldOneSql = new StringBuilder("");
			// Each master gets FieldNo 1 to 4 with MasterType 27, the current company and its own
			// MasterCode (1 here). FieldNo 1 holds the description with an empty lookup value.
			panCardFieldOneSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
			panCardFieldOneSql.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			// The value is concatenated into the text. With maxOwnCode 57 and compCode 5, the
			// statement reads VALUES (57 , '27', '1', '1', 'Pan Card', '', 5 , '1'), matching the
			// eight columns in order.
			panCardFieldOneSql.append(" VALUES (" + maxOwnCode);
			panCardFieldOneSql.append(" , '27', '1', '1', 'Pan Card', '', " + compCode);
			panCardFieldOneSql.append(" , '1') ");
			documentDataRepository.createSQLQuery(panCardFieldOneSql.toString()).executeUpdate();

			StringBuilder panCardFieldTwoSql = new StringBuilder("");
			// FieldNo 2 pairs a code with its label: 1 with 'Identity Proof' here, while Aadhar
			// and Voting Card use 3 for both identity and address.
			panCardFieldTwoSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			panCardFieldTwoSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			panCardFieldTwoSql.append(" VALUES (" + maxOwnCode);
			// Values after MainTableOwncode run MasterType, FieldNo, TenantCode, FieldValue,
			// FieldLookupValue, so '1' is the stored code and 'Identity Proof' its lookup text.
			panCardFieldTwoSql.append(" , '27', '2', '1', '1', 'Identity Proof', " + compCode);
			panCardFieldTwoSql.append(" , '1') ");
			documentDataRepository.createSQLQuery(panCardFieldTwoSql.toString()).executeUpdate();

			StringBuilder panCardFieldThreeSql = new StringBuilder("");
			// FieldNo 3 stores a literal value with no lookup text. Voting Card and Photo leave it
			// empty.
			panCardFieldThreeSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`,");
			panCardFieldThreeSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			panCardFieldThreeSql.append(" VALUES (" + maxOwnCode);
			// The literal goes in as a quoted string exactly as written, and FieldLookupValue gets
			// an empty string rather than NULL.
			panCardFieldThreeSql.append(" , '27', '3', '1', '@@@@@9999@', '', " + compCode);
			panCardFieldThreeSql.append(" , '1') ");
			documentDataRepository.createSQLQuery(panCardFieldThreeSql.toString()).executeUpdate();

			StringBuilder panCardFieldFourSql = new StringBuilder("");
			// FieldNo 4 pairs 1 with 'Yes' here; Voting Card and Photo use 2 with 'No'.
			panCardFieldFourSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
			panCardFieldFourSql.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			panCardFieldFourSql.append(" VALUES ( " + maxOwnCode);
			panCardFieldFourSql.append(" , '27', '4', '1', '1', 'Yes', " + compCode);
			panCardFieldFourSql.append(" , '1') ");
			documentDataRepository.createSQLQuery(panCardFieldFourSql.toString()).executeUpdate();

			StringBuilder aadharSql = new StringBuilder("");
			// Same four-part shape for MasterCode 2: master insert, MAX lookup, then four detail
			// rows.
			aadharSql.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, `MasterCode`, ");
			aadharSql.append(" `Description`, `UserCode`,`FixedEntry`, `CompCode`) VALUES ('1', '27', '2', 'Aadhar Card', '1','1', " + compCode + ") ");
			// Only the MasterCode and Description differ from the Pan Card master insert; the rest
			// of the values are the same constants for tenant 1 and MasterType 27.
			documentDataRepository.createSQLQuery(aadharSql.toString()).executeUpdate();

			StringBuilder aadharMaxSql = new StringBuilder("");
			// Queried again after each master insert. Reusing maxOwnCode would miss any row the
			// insert above just added.
			aadharMaxSql.append(" SELECT MAX(owncode) FROM secondary_master WHERE tenantCode =1 ");
			aadharMaxSql.append(" AND compCode = " + compCode);
			Query aadharMaxQuery = documentDataRepository.createSQLQuery(aadharMaxSql.toString());
			// Holds the Aadhar parent key. The four statements below use it in place of
			// maxOwnCode, so a change here must keep each detail group tied to its own lookup
			// variable.
			BigInteger aadharMaxOwnCode = (BigInteger) aadharMaxQuery.uniqueResult();

			StringBuilder aadharFieldOneSql = new StringBuilder("");
			aadharFieldOneSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
			aadharFieldOneSql.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode` ) ");
			aadharFieldOneSql.append(" VALUES (" + aadharMaxOwnCode);
			aadharFieldOneSql.append(" , '27', '1', '1', 'Aadhar Card', '', " + compCode);
			// The trailing '2' fills the MasterCode column and must match the master inserted
			// above, just as the MainTableOwncode value must.
			aadharFieldOneSql.append(" , '2') ");
			documentDataRepository.createSQLQuery(aadharFieldOneSql.toString()).executeUpdate();

			StringBuilder aadharFieldTwoSql = new StringBuilder("");
			aadharFieldTwoSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
			aadharFieldTwoSql.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			aadharFieldTwoSql.append(" VALUES (" + aadharMaxOwnCode);
			aadharFieldTwoSql.append(" , '27', '2', '1', '3', 'Both(Identity And Address', " + compCode);
			aadharFieldTwoSql.append(" , '2') ");
			documentDataRepository.createSQLQuery(aadharFieldTwoSql.toString()).executeUpdate();

			StringBuilder aadharFieldThreeSql = new StringBuilder("");
			aadharFieldThreeSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
			aadharFieldThreeSql.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			aadharFieldThreeSql.append(" VALUES ( " + aadharMaxOwnCode);
			aadharFieldThreeSql.append(" , '27', '3', '1', '999999999999', '', " + compCode);
			aadharFieldThreeSql.append(" , '2') ");
			documentDataRepository.createSQLQuery(aadharFieldThreeSql.toString()).executeUpdate();

			StringBuilder aadharFieldFourSql = new StringBuilder("");
			aadharFieldFourSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			aadharFieldFourSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			aadharFieldFourSql.append(" VALUES ( " + aadharMaxOwnCode);
			// Same FieldValue and lookup text as the Pan Card FieldNo 4 row; only the parent key
			// and MasterCode differ.
			aadharFieldFourSql.append(" , '27', '4', '1', '1', 'Yes', " + compCode);
			aadharFieldFourSql.append(" , '2') ");
			documentDataRepository.createSQLQuery(aadharFieldFourSql.toString()).executeUpdate();

			StringBuilder votingSql = new StringBuilder("");
			// MasterCode 3, same shape as above.
			votingSql.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, `MasterCode`,");
			votingSql.append(" `Description`, `UserCode`,`FixedEntry`, `CompCode`) VALUES ('1', '27', '3', 'Voting Card', '1','1', " + compCode + ") ");
			documentDataRepository.createSQLQuery(votingSql.toString()).executeUpdate();

			StringBuilder votingMaxSql = new StringBuilder("");
			// Queried again for the same reason as the Aadhar lookup.
			votingMaxSql.append(" SELECT MAX(owncode) FROM secondary_master WHERE tenantCode = 1 ");
			votingMaxSql.append(" AND compCode = " + compCode);
			Query votingMaxQuery = documentDataRepository.createSQLQuery(votingMaxSql.toString());
			// Holds the Voting Card parent key for the four detail rows below.
			BigInteger votingMaxOwnCode = (BigInteger) votingMaxQuery.uniqueResult();

			StringBuilder votingFieldOneSql = new StringBuilder("");
			votingFieldOneSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			votingFieldOneSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`)");
			votingFieldOneSql.append(" VALUES (" + votingMaxOwnCode);
			votingFieldOneSql.append(" , '27', '1', '1', 'Voting Card', '', " + compCode);
			// The trailing '3' is the MasterCode and ties these detail rows to the Voting Card
			// master.
			votingFieldOneSql.append(" , '3') ");
			documentDataRepository.createSQLQuery(votingFieldOneSql.toString()).executeUpdate();

			StringBuilder votingFieldTwoSql = new StringBuilder("");
			votingFieldTwoSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			votingFieldTwoSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			votingFieldTwoSql.append(" VALUES (" + votingMaxOwnCode);
			votingFieldTwoSql.append(" , '27', '2', '1', '3', ' Both(Identity And Address)', " + compCode);
			votingFieldTwoSql.append(" , '3') ");
			documentDataRepository.createSQLQuery(votingFieldTwoSql.toString()).executeUpdate();

			StringBuilder votingFieldThreeSql = new StringBuilder("");
			votingFieldThreeSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			votingFieldThreeSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			votingFieldThreeSql.append(" VALUES (" + votingMaxOwnCode);
			votingFieldThreeSql.append(" , '27', '3', '1', '', '',  " + compCode);
			votingFieldThreeSql.append(" , '3') ");
			documentDataRepository.createSQLQuery(votingFieldThreeSql.toString()).executeUpdate();

			StringBuilder votingFieldFourSql = new StringBuilder("");
			votingFieldFourSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			votingFieldFourSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			votingFieldFourSql.append(" VALUES (" + votingMaxOwnCode);
			votingFieldFourSql.append(" , '27', '4', '1', '2', 'No', " + compCode);
			votingFieldFourSql.append(" , '3') ");
			documentDataRepository.createSQLQuery(votingFieldFourSql.toString()).executeUpdate();

			StringBuilder photoSql = new StringBuilder("");
			// MasterCode 4, same shape as above.
			photoSql.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, `MasterCode`, ");
			photoSql.append(" `Description`, `UserCode`,`FixedEntry`, `CompCode`) VALUES ('1', '27', '4', 'Photo', '1','1', " + compCode + ") ");
			// Photo is the fourth and last master of each pass; once its details are written, the
			// loop moves to the next company code.
			documentDataRepository.createSQLQuery(photoSql.toString()).executeUpdate();

			StringBuilder photoMaxSql = new StringBuilder("");
			// Re-run after the Photo master insert, like the other lookups, so the detail rows
			// below point at the highest OwnCode present once that insert has run.
			photoMaxSql.append(" SELECT MAX(owncode) FROM secondary_master WHERE tenantCode =1 ");
			photoMaxSql.append(" AND compCode = " + compCode);
			Query photoMaxQuery = documentDataRepository.createSQLQuery(photoMaxSql.toString());
			BigInteger photoMaxOwnCode = (BigInteger) photoMaxQuery.uniqueResult();

			StringBuilder photoFieldOneSql = new StringBuilder("");
			photoFieldOneSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			photoFieldOneSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			photoFieldOneSql.append(" VALUES (" + photoMaxOwnCode);
			photoFieldOneSql.append(" , '27', '1', '1', 'Photo', '', " + compCode);
			photoFieldOneSql.append(" , '4') ");
			documentDataRepository.createSQLQuery(photoFieldOneSql.toString()).executeUpdate();

			StringBuilder photoFieldTwoSql = new StringBuilder("");
			photoFieldTwoSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`,");
			photoFieldTwoSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			photoFieldTwoSql.append(" VALUES (" + photoMaxOwnCode);
			// FieldValue '1' with its identity-proof lookup text, the same code Pan Card uses for
			// its FieldNo 2.
			photoFieldTwoSql.append(" , '27', '2', '1', '1', ' Identity Proof', " + compCode);
			photoFieldTwoSql.append(" , '4') ");
			documentDataRepository.createSQLQuery(photoFieldTwoSql.toString()).executeUpdate();

			StringBuilder photoFieldThreeSql = new StringBuilder("");
			photoFieldThreeSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			photoFieldThreeSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			photoFieldThreeSql.append(" VALUES (" + photoMaxOwnCode);
			photoFieldThreeSql.append(" , '27', '3', '1', '', '', " + compCode);
			photoFieldThreeSql.append(" , '4') ");
			documentDataRepository.createSQLQuery(photoFieldThreeSql.toString()).executeUpdate();

			StringBuilder photoFieldFourSql = new StringBuilder("");
			photoFieldFourSql.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
			photoFieldFourSql.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
			photoFieldFourSql.append(" VALUES (" + photoMaxOwnCode);
			// Same 'No' pairing as Voting Card; after this insert the pass for the current company
			// ends.
			photoFieldFourSql.append(" , '27', '4', '1', '2', 'No', " + compCode);
			photoFieldFourSql.append(" , '4') ");
			documentDataRepository.createSQLQuery(photoFieldFourSql.toString()).executeUpdate();

		}
		// Reached only when every statement succeeded; any failure throws instead of returning.
		return true;
	}
	
}
