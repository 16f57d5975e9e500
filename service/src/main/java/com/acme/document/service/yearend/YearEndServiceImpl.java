/*
 * Runs the year-end close for the tenant's current financial year, whose code comes from the
 * tenant identity on the document repository, and loads year records through getFinancialYear.
 * yearEndProcess finds the previous year and hands its dates to the inventory and accounting
 * processes. yearEndProcedure takes the document database name from a configured JDBC URL.
 * Depending on its option, it then runs stored procedures and each module's procedure, copies data
 * for every engine listed in a table, and empties that table.
 */
package com.acme.document.service.yearend;

import com.acme.accounting.service.yearend.AccountingYearEndProcess;
import com.acme.common.core.component.TenantContext;
import com.acme.common.core.persistence.BaseEntityForCommon;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.FirmFinYearId;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;
import com.acme.crm.service.yearend.CrmYearEndService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.yearend.InventoryYearEndProcess;
import com.acme.scm.service.yearend.ScmYearEndService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class YearEndServiceImpl extends BaseTransactionServiceForCommon implements YearEndService, BaseEntityForCommon {
	DocumentDataRepository dataRepository;
	CommonDataRepository commonRepository;
	InventoryYearEndProcess invYearEndProcess;
	AccountingYearEndProcess accYearEndProcess;
	CrmYearEndService crmYearEndService;
	ScmYearEndService scmYearEndService;

	@Autowired
	public YearEndServiceImpl(DocumentDataRepository dataRepository, CommonDataRepository commonRepository,
			InventoryYearEndProcess invYearEndProcess, AccountingYearEndProcess accYearEndProcess,
			CrmYearEndService crmYearEndService, ScmYearEndService scmYearEndService) {
		super();
		this.dataRepository = dataRepository;
		this.commonRepository = commonRepository;
		this.invYearEndProcess = invYearEndProcess;
		this.accYearEndProcess = accYearEndProcess;
		this.crmYearEndService = crmYearEndService;
		this.scmYearEndService = scmYearEndService;
	}

	/**
	 * Because noRollbackFor is Exception.class, an exception leaving this method does not mark the
	 * transaction for rollback, so work done before a failure is not undone by it.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", noRollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public void yearEndProcess(int processFor) {

		int currFinYearCode = dataRepository.getTenantIdentity().getFirmFinYearId();
		int lastFinYear = 0;

		FirmFinYear firmFinYear = getFinancialYear(currFinYearCode);

		// A previous year code of 0 means the current year has no predecessor, so nothing is
		// processed and an AcmeException is raised.
		if (firmFinYear.getPrevFinYearCode() == 0) {
			throw new AcmeException("Current Financial Year is a Max Financial Year");
		} else {
			lastFinYear = firmFinYear.getPrevFinYearCode();
		}

		// From here firmFinYear holds the previous year, so both processes get the dates of the
		// year being closed along with both year codes.
		firmFinYear = getFinancialYear(lastFinYear);

		// processFor 0 runs inventory then accounting, 2 runs only inventory and 1 only
		// accounting; any other value runs neither, though the lookups above still happen.
		if (processFor == 2 || processFor == 0) {
			invYearEndProcess.runInventoryYearEndProcess(lastFinYear, currFinYearCode, firmFinYear.getStartDate(),
					firmFinYear.getEndDate());

		}
		if (processFor == 1 || processFor == 0) {
			accYearEndProcess.runAccountingYearEndProcess(lastFinYear, currFinYearCode, firmFinYear.getStartDate(),
					firmFinYear.getEndDate());
		}

	}

	/**
	 * copyOption 1 runs step 1, 2 runs step 2, and 3 runs both in that order; any other value runs
	 * neither. It returns true whenever it finishes and reports failures by throwing; errorMessage
	 * is written only when the engine table is empty.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", noRollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public boolean yearEndProcedure(int copyOption, List<String> errorMessage) throws SQLException {

		Map<String, Object> queryParams = new HashMap<>();
		Query exQuery2;
		String currentYear = "";
		String newFinancialYear = "";
		int currFinYearCode = dataRepository.getTenantIdentity().getFirmFinYearId();

		FirmFinYear firmFinYear = getFinancialYear(currFinYearCode);

		//////////////// Get Document Db Name
		String jdbcUrlForDocument = MasterCommonDataSourceService
				.getPropertiesForSProgramKey(TenantContext.getSProgramKey()).getProperty("JDBC_URL_FOR_DOCUMENT");
		int index1 = jdbcUrlForDocument.lastIndexOf("/");
		String docdbName = jdbcUrlForDocument.substring(index1 + 1);
		///////////////////////////////////////////////////////////////////

		/*
		 * Copy Step 1 : year end app process and each module's year end procedure
		 */
		if (copyOption == 1 || copyOption == 3) {

			// Both ints are concatenated into the call text. The app process must finish first;
			// the module procedures then each get the start and end years of the current year, and
			// their exceptions propagate unwrapped.
			exQuery2 = dataRepository
					.createSQLQuery("call year_end_app_process (" + copyOption + "," + currFinYearCode + ")");

			try {
				exQuery2.list();
			} catch (Exception e) {
				throw new AcmeException("Can Not Run Year End App Process", e);
			}

			// inventoryYearEndProcedure
			invYearEndProcess.inventoryYearEndProcedure(firmFinYear.getStartDate().getYear(),
					firmFinYear.getEndDate().getYear(), copyOption, currFinYearCode, docdbName);

			// accountingYearEndProcedure
			accYearEndProcess.accountsYearEndProcedure(firmFinYear.getStartDate().getYear(),
					firmFinYear.getEndDate().getYear(), copyOption, currFinYearCode, docdbName);

			crmYearEndService.crmYearEndProcedure(firmFinYear.getStartDate().getYear(),
					firmFinYear.getEndDate().getYear(), copyOption, currFinYearCode, docdbName);

			scmYearEndService.scmYearEndProcedure(firmFinYear.getStartDate().getYear(),
					firmFinYear.getEndDate().getYear(), copyOption, currFinYearCode, docdbName);
		}

		/*
		 * Copy Step 2 : old Year Data To Current Year copy for each engine database
		 */
		if (copyOption == 2 || copyOption == 3) {

			String queryStr = "select EngineName as engine , OldDataBaseName as oldDb , NewDataBaseName as newDb from engine_database_name ";
			Query qry = dataRepository.createSQLQuery(queryStr);
			// Each row becomes a map keyed by the aliases engine, oldDb and newDb.
			qry.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

			List<Map<String, Object>> engineList = qry.list();

			// An empty table only records a message; the loop is skipped and the delete below
			// still runs.
			if (engineList.isEmpty())
				errorMessage.add("Data Not Available For Tranferring");

			for (Map<String, Object> map : engineList) {
				exQuery2 = dataRepository.createSQLQuery(
						"call year_end_copy_app_data (:oldDb, :newDb, :engine, :docDb)");
				// toString throws NullPointerException on a null oldDb or engine, while
				// String.valueOf turns a null newDb into the text null.
				exQuery2.setParameter("oldDb", map.get("oldDb").toString());
				exQuery2.setParameter("newDb", String.valueOf(map.get("newDb")));
				exQuery2.setParameter("engine", map.get("engine").toString());
				exQuery2.setParameter("docDb", docdbName);
				try {
					exQuery2.list();
				} catch (Exception e) {
					// The first failing engine ends the method, so later engines are not copied.
					throw new AcmeException("Can Not Copy Data For Engine " + map.get("engine"), e);
				}
			}

			queryStr = "";
			// The table is cleared only after every copy call in the loop has succeeded.
			queryStr = "delete from engine_database_name ";
			qry = dataRepository.createSQLQuery(queryStr);
			try {
				qry.executeUpdate();
			} catch (Exception e) {

				throw new AcmeException("Can Not Delate Records From engine_database_name", e);
			}

		}

		return true;
	}

	/**
	 * Builds the composite key from the tenant's company and tenant codes plus the given year
	 * code, and returns whatever the common repository finds for it.
	 */
	@Override
	public FirmFinYear getFinancialYear(int finYearCode) {

		FirmFinYearId firmId = new FirmFinYearId();
		firmId.setCompCode(dataRepository.getTenantIdentity().getCompCode());
		firmId.setTenantCode(dataRepository.getTenantIdentity().getTenantCode());
		firmId.setFinancialYearCode(finYearCode);

		FirmFinYear firmFinYear = commonRepository.getById(FirmFinYear.class, firmId);

		return firmFinYear;
	}

}
