/*
 * Registers report module 564, a GoldSmith daywise and monthwise summary, in the document
 * database's modules table together with its template, controller and route options, and always
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version271 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// Options holds the route pattern: a chain of colon-prefixed parameters, one per path
		// segment, ending in '?popup'. Each place where two concatenated pieces meet must keep
		// exactly one slash, either at the end of one piece or at the start of the next, so the
		// segments stay separate.
		String modulesQuery = " Insert Into `modules` (`ApplicationCode`, `TenantCode`, "
				+ "`ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, "
				+ "`TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, "
				+ "`HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, "
				+ "`ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, "
				+ "`TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, "
				+ "`IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) "
				+ " values('1','1','564','goldsmithDaywiseMonthwiseSummary','GoldSmith Daywise Monthwise Summary','1',"
				+ "'/:locationCode/:fromDate/:toDate/:productGroup/:groupBy/:entryGroupCode/:subGoldSmithCode/:purpose"
				+ "/:subcontractorCode/:reportFormat/:showAmount/:accountBalance/:goldSmithName/:diaFlag/"
				+ ":colorStone/:amtFlag/:selectedOption/:printFormat/:itemTypeField/:selectedType/:checkValue/"
				+ ":selectedTypeCode/:itemGroupName/:purposeDesc/:locationName/:calledFrom/:displayStone/"
				+ ":displayStoneValue/:displaySettingId/:displaySettingValue/:tag/:transactionType/:subGoldSmithName?popup',"
				+ "'0','','','components/goldsmithTransactionSummary/templates/goldSmithDayWiseMonthWiseSumm'," 
				+ "NULL,'goldsmithDaywiseMonthwiseSummaryCtrl','1','0','0','1','reports',"
				+ "'0','0','0','0','0','0','2018-01-01 01:01:01','GoldSmith Daywise Monthwise Summary',NULL,NULL) ";
		
		// This is a plain INSERT. If module 564 already exists and the key clashes, or any other
		// error occurs, the exception is swallowed and success is still reported.
		try {
			documentDataRepository.createSQLQuery(modulesQuery.toString()).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}
}
