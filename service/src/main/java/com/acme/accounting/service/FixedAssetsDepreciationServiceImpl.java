/*
 * Removes, cancels or restores the depreciation rows posted by a document, and works out the
 * depreciation still due on fixed asset items up to a date. The write methods run in their own
 * writable transactions. The calculation reads each item's active movements in date order and
 * replays them into a carried value. It then applies the group's yearly percentage for the days
 * since the last depreciation. Row removal reuses the static helper of the movement service.
 */
package com.acme.accounting.service;

import com.acme.accounting.core.persistence.FixedAssetsGroupMaster;
import com.acme.accounting.data.model.DepreciationVM;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.customenum.OperationType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FixedAssetsDepreciationServiceImpl extends BaseTransactionServiceForAccount implements FixedAssetsDepreciationService {

	/**
	 * Depreciation method code for written-down value: depreciation is charged on the carried
	 * value. Any other code charges on the purchase row's item amount.
	 */
	private static final byte WRITTEN_DOWN_VALUE = 2;

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private AccountMasterService accountMasterService;

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public void removeFixedAssetsDepreciationRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo) {
		// A zero voucher, block or line drops that filter, so passing only a document removes all
		// of its depreciation rows.
		FixedAssetsTransactionServiceImpl.removeDocumentRows(accountingDataRepository, "FixedAssetsDepreciationEntity", documentOwnCode,
				voucherOwnCode, lineItemBlockNo, lineItemNo);
	}

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public void cancelAndRestoreFixedAssetsDepreciationEffects(long documentOwnCode, OperationType operationType) {
		// CANCEL sets the flag to true. Any other operation sets it to false, which restores the
		// rows.
		AccountingSupport.tenant(accountingDataRepository.createQuery("update FixedAssetsDepreciationEntity set cancelFlag = :flag"
				+ " where documentOwnCode = :documentOwnCode and tenantCode = :tenantCode and compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("flag", operationType == OperationType.CANCEL)
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<DepreciationVM> getDepreciationVMForFixedAssetItems(List<Long> fixedAssetItemCodes, LocalDate date) {
		List<DepreciationVM> result = new ArrayList<>();
		for (Long itemCode : fixedAssetItemCodes) {
			// Movements with status 0 (cancelled) are skipped. Ordering by document date and then
			// own code makes the first row the earliest movement, which is treated below as the
			// purchase.
			List<FixedAssetsTransactionEntity> movements = AccountingSupport.tenant(accountingDataRepository.createQuery(
					"from FixedAssetsTransactionEntity where fixedAssetItemCode = :item and status <> 0 and documentDate <= :date"
							+ " and tenantCode = :tenantCode and compCode = :compCode order by documentDate, ownCode"),
					accountingDataRepository.getTenantIdentity()).setParameter("item", itemCode.longValue()).setParameter("date", date).list();
			// An item with no active movement up to the date gets no entry, so the result can be
			// shorter than the list of codes.
			if (movements.isEmpty()) {
				continue;
			}
			FixedAssetsTransactionEntity purchase = movements.get(0);
			BigDecimal value = BigDecimal.ZERO;
			// Days are counted from the purchase date, or from the document date when the purchase
			// date is missing, until a depreciation movement moves the start forward.
			LocalDate from = purchase.getFixedAssetPurchaseDate() != null ? purchase.getFixedAssetPurchaseDate() : purchase.getDocumentDate();
			// IN adds the item amount and OUT subtracts it. Each DEPRECIATION subtracts its
			// depreciated amount (null counts as zero) and moves the start to the day after its
			// to-date. Other types leave the value unchanged.
			for (FixedAssetsTransactionEntity movement : movements) {
				if (movement.getTransactionType() == FixedAssetsTransactionType.IN) {
					value = value.add(BigDecimal.valueOf(movement.getItemAmount()));
				} else if (movement.getTransactionType() == FixedAssetsTransactionType.OUT) {
					value = value.subtract(BigDecimal.valueOf(movement.getItemAmount()));
				} else if (movement.getTransactionType() == FixedAssetsTransactionType.DEPRECIATION) {
					value = value.subtract(movement.getDepreciatedAmount() == null ? BigDecimal.ZERO : movement.getDepreciatedAmount());
					from = movement.getToDate() != null ? movement.getToDate().plusDays(1) : from;
				}
			}
			// When no group is found, the percentage is 0 and so is the depreciation.
			FixedAssetsGroupMaster group = (FixedAssetsGroupMaster) accountMasterService.getMasterObject(purchase.getGroupCode(),
					"FixedAssetsGroupMaster");
			double percent = group == null ? 0 : group.getDepreciationPer();
			BigDecimal base = purchase.getDepreciationMethod() == WRITTEN_DOWN_VALUE ? value : BigDecimal.valueOf(purchase.getItemAmount());
			// Both end days are counted, so the 1st to the 10th of a month gives 10 days. A start
			// after the date gives 0 days.
			long days = from.isAfter(date) ? 0 : ChronoUnit.DAYS.between(from, date) + 1;
			// The percentage is applied over a 365-day year, computed in double first. For
			// example, 10% for 73 days on 1000 gives 1000 × 10 × 73 / 36500 = 20.00. The min call
			// keeps the depreciation from exceeding the carried value.
			BigDecimal depreciation = base.multiply(BigDecimal.valueOf(percent * days / 36500d)).setScale(2, RoundingMode.HALF_UP).min(value);
			DepreciationVM vm = new DepreciationVM();
			vm.setFixedAssetItemCode(itemCode.intValue());
			vm.setFixedAssetMasterCode(purchase.getFixedAssetMasterCode());
			vm.setFixedAssetMasterName(purchase.getAccountName());
			vm.setFixedAssetGroupCode(purchase.getGroupCode());
			vm.setDepreciationMethod(purchase.getDepreciationMethod());
			vm.setFromDate(from);
			vm.setToDate(date);
			// The opening amount is the carried value before this period. The current amount is
			// that value minus the depreciation just worked out, both rounded to two places.
			vm.setOpeningAmount(value.setScale(2, RoundingMode.HALF_UP));
			vm.setDepreciatedAmount(depreciation);
			vm.setCurrentAmount(value.subtract(depreciation).setScale(2, RoundingMode.HALF_UP));
			result.add(vm);
		}
		return result;
	}
}
