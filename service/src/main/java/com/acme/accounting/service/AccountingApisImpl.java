/*
 * Answers balance, amount and GST questions from other engines by querying accounting lines for
 * the current tenant and company. documentQuery binds those along with the document's own code,
 * and DOC_LINES supplies the HQL tail shared by every per-document query. The GST checks throw
 * AcmeException. The balance methods add a message and return zero when their code is missing, and
 * otherwise share balance(), which builds native SQL.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountingApisImpl extends BaseTransactionServiceForAccount implements AccountingApis {

	/**
	 * The entry group compared against account_master.entrygroupcode to find cash accounts.
	 */
	private static final int CASH_ENTRY_GROUP = 1;

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	private Query documentQuery(String hql, long documentOwnCode) {
		return AccountingSupport.tenant(accountingDataRepository.createQuery(hql), accountingDataRepository.getTenantIdentity())
				.setParameter("documentOwnCode", documentOwnCode);
	}

	/**
	 * The tail starts with a space and goes after a select clause. Callers append further "and"
	 * conditions to narrow the live lines of one document.
	 */
	private static final String DOC_LINES = " from AccountsTransactionEntity where documentOwnCode = :documentOwnCode"
			+ " and cancelflag = false and tenantCode = :tenantCode and compCode = :compCode";

	@Override
	public void checkSGSTPgnPresent(long documentOwnCode) {
		// Counts live lines with state tax whose own GST number is null or blank. The count itself
		// is never null.
		Number count = (Number) documentQuery("select count(*)" + DOC_LINES
				+ " and stateTax <> 0 and (ourGstnNo is null or trim(ourGstnNo) = '')", documentOwnCode).uniqueResult();
		if (count.longValue() > 0) {
			throw new AcmeException("Own GST number is not set for the state of the state tax entries of this document");
		}
	}

	@Override
	public void checkGSTEffectProperOrNot(long documentOwnCode, String customerStateCode) {
		// The state code text is converted with AccountingSupport.integer before it is compared
		// with stateCode.
		int customerState = AccountingSupport.integer(customerStateCode);
		// "inside" counts integrated-tax lines in the customer's own state. "outside" counts state
		// or central tax lines in another state; lines with stateCode 0 are left out. The inside
		// case is tested first, so when both occur, the integrated-tax message is the one thrown.
		Number inside = (Number) documentQuery("select count(*)" + DOC_LINES
				+ " and stateCode = :state and interStateTax <> 0", documentOwnCode).setParameter("state", customerState)
				.uniqueResult();
		Number outside = (Number) documentQuery("select count(*)" + DOC_LINES
				+ " and stateCode <> :state and stateCode <> 0 and (stateTax <> 0 or centralTax <> 0)", documentOwnCode)
				.setParameter("state", customerState).uniqueResult();
		if (inside.longValue() > 0) {
			throw new AcmeException("Integrated tax is posted for a customer of the same state");
		}
		if (outside.longValue() > 0) {
			throw new AcmeException("State and central tax are posted for a customer of another state");
		}
	}

	@Override
	public boolean isVoucherCashAccount(long documentOwnCode) {
		// Native SQL joins each live line to its account master on tenant, company and account
		// code. It keeps the lines whose master is in the cash entry group.
		Number count = (Number) AccountingSupport.tenant(accountingDataRepository.createSQLQuery(
				"select count(*) from accounts_transaction a join account_master b on b.TenantCode = a.TenantCode"
						+ " and b.CompCode = a.CompCode and b.MasterCode = a.AccountCode where a.DocumentOwnCode = :documentOwnCode"
						+ " and a.Cancelflag = 0 and b.entrygroupcode = :cash and a.TenantCode = :tenantCode and a.CompCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("documentOwnCode", documentOwnCode)
				.setParameter("cash", CASH_ENTRY_GROUP).uniqueResult();
		return count.longValue() > 0;
	}

	@Override
	public BigDecimal getAmountDetail(long documentOwnCode) {
		// Only positive amounts are summed. No such lines gives zero; otherwise the sum is rounded
		// half up to two places.
		Number total = (Number) documentQuery("select sum(amount)" + DOC_LINES + " and amount > 0", documentOwnCode)
				.uniqueResult();
		return total == null ? BigDecimal.ZERO : BigDecimal.valueOf(total.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public BigDecimal getAccountBalance(Map<String, Object> requestMap, List<String> errorMessages) {
		// A missing or 0 account code adds a message and returns zero, and no query runs.
		if (AccountingSupport.integer(requestMap.get("accountCode")) == 0) {
			errorMessages.add("Account code is not given for the balance");
			return BigDecimal.ZERO;
		}
		return balance("a.AccountCode = :code", AccountingSupport.integer(requestMap.get("accountCode")), requestMap);
	}

	@Override
	public BigDecimal getEntryGroupBalance(Map<String, Object> requestMap, List<String> errorMessages) {
		if (AccountingSupport.integer(requestMap.get("entryGroupCode")) == 0) {
			errorMessages.add("Entry group code is not given for the balance");
			return BigDecimal.ZERO;
		}
		// Matches the lines of every account whose master, in the same tenant and company, belongs
		// to the entry group.
		return balance("a.AccountCode in (select b.MasterCode from account_master b where b.TenantCode = a.TenantCode"
				+ " and b.CompCode = a.CompCode and b.entrygroupcode = :code)",
				AccountingSupport.integer(requestMap.get("entryGroupCode")), requestMap);
	}

	private BigDecimal balance(String accountFilter, int code, Map<String, Object> requestMap) {
		// toDate is optional. With "afterBefore" equal to "B" the bound is strictly before that
		// date; any other value includes it.
		LocalDate toDate = AccountingSupport.date(requestMap.get("toDate"));
		Object location = requestMap.get("locationCode");
		// A non-empty collection of locations filters by every code in it. A single location
		// filters by that code, and 0 means no location filter.
		boolean byLocation = location instanceof Collection ? !((Collection<?>) location).isEmpty()
				: AccountingSupport.integer(location) != 0;
		StringBuilder sql = new StringBuilder("select coalesce(sum(a.Amount), 0) from accounts_transaction a where ")
				.append(accountFilter).append(" and a.Cancelflag = 0 and a.TenantCode = :tenantCode and a.CompCode = :compCode");
		if (toDate != null) {
			sql.append("B".equals(requestMap.get("afterBefore")) ? " and a.DocumentDate < :toDate" : " and a.DocumentDate <= :toDate");
		}
		if (byLocation) {
			sql.append(" and a.LocationCode in (:locations)");
		}
		Query query = AccountingSupport.tenant(accountingDataRepository.createSQLQuery(sql.toString()),
				accountingDataRepository.getTenantIdentity()).setParameter("code", code);
		if (toDate != null) {
			// The date is bound in ISO form, as in "2024-03-31", which LocalDate.toString
			// produces.
			query.setParameter("toDate", toDate.toString());
		}
		if (byLocation) {
			if (location instanceof Collection) {
				query.setParameterList("locations", (Collection<?>) location);
			} else {
				query.setParameter("locations", AccountingSupport.integer(location));
			}
		}
		// coalesce in the SQL makes the sum 0 when no lines match, and the result is then rounded
		// half up to two places.
		return AccountingSupport.decimal(query.uniqueResult()).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public long getMasterValueCount(String entityName, Integer masterCode, String fieldName) {
		TenantIdentity tenant = accountingDataRepository.getTenantIdentity();
		// Characters other than word characters and dots are stripped from the entity name, and
		// non-word characters from the field name. For example, "account-code" becomes
		// "accountcode". A null count gives 0.
		Number count = (Number) AccountingSupport.tenant(accountingDataRepository.createQuery("select count(*) from "
				+ entityName.replaceAll("[^\\w.]", "") + " where " + fieldName.replaceAll("\\W", "")
				+ " = :masterCode and tenantCode = :tenantCode and compCode = :compCode"), tenant)
				.setParameter("masterCode", masterCode).uniqueResult();
		return count == null ? 0 : count.longValue();
	}

	@Override
	public int getAccountCode(int entryCode, String accountName) {
		// A non-zero entry code matches the master's entryCode, bound as text (15 is bound as
		// "15"). With an entry code of 0 the account name is matched instead. Cancelled masters
		// are skipped.
		Query query = AccountingSupport.tenant(accountingDataRepository.createQuery("select masterCode from AccountsMasterEntity"
				+ " where " + (entryCode != 0 ? "entryCode = :value" : "name = :value")
				+ " and cancelFlag = false and tenantCode = :tenantCode and compCode = :compCode"),
				accountingDataRepository.getTenantIdentity());
		// Only the first match is read, and no match gives 0.
		List<?> codes = query.setParameter("value", entryCode != 0 ? String.valueOf(entryCode) : accountName).setMaxResults(1).list();
		return codes.isEmpty() ? 0 : ((Number) codes.get(0)).intValue();
	}

	@Override
	public BigDecimal getTcsAmount(long documentOwnCode, int accountCode) {
		// Sums the document's live lines on that account and returns the absolute value rounded
		// half up, so -118.456 becomes 118.46. No lines gives zero.
		Number total = (Number) documentQuery("select sum(amount)" + DOC_LINES + " and accountCode = :accountCode",
				documentOwnCode).setParameter("accountCode", accountCode).uniqueResult();
		return total == null ? BigDecimal.ZERO : BigDecimal.valueOf(Math.abs(total.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
