package com.acme.scm.service;

import com.acme.common.service.model.documentConversion.SchemeDetailsViewModel;
import com.acme.scm.core.persistence.SavingScheme;
import com.acme.scm.core.persistence.SavingSchemeId;
import com.acme.scm.service.model.OrderAdvanceAndMetalDetailsModel;
import com.acme.scm.service.model.OrderBillWtAdjViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Details of saving schemes, scheme orders and order advances that documents and prints read from the scm engine.
 */
@Service
public class ScmDetailsService extends ScmServiceSupport {

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	public SchemeDetailsViewModel getSchemeMasterDetails(int schemeCode, List<String> messages) {
		SavingSchemeId id = new SavingSchemeId();
		id.setTenantCode(tenant());
		id.setCompCode(comp());
		id.setMasterCode(schemeCode);
		SavingScheme scheme = repo.getById(SavingScheme.class, id);
		SchemeDetailsViewModel vm = new SchemeDetailsViewModel();
		if (scheme == null) {
			if (messages != null)
				messages.add("Saving scheme " + schemeCode + " not found");
			return vm;
		}
		vm.setAddMonths(scheme.getAddMonths());
		vm.setBenefitPoints(scheme.getBenefitPoints());
		vm.setDiscountValue(scheme.getDiscountValue());
		vm.setDuration(scheme.getDuration());
		vm.setItemCode(scheme.getItemCode());
		vm.setItemTypeCode(scheme.getItemTypeCode());
		vm.setPurity(scheme.getPurity());
		return vm;
	}

	/** The instalments paid (live, not returned) of a scheme order. */
	public long getInstallmentCount(long schemeMainOwnCode) {
		return lng(one("SELECT COUNT(*) FROM saving_scheme_ledger WHERE SavingSchemeMainOwnCode = :o AND TransactionType = 1 AND Cancelflag = 0 AND Returned = 0",
				"o", schemeMainOwnCode));
	}

	/** How many rows of the scm entity use the master code in the field. */
	public long getMasterValueCount(String entityName, Integer masterCode, String fieldName) {
		return lng(repo.createQuery("select count(*) from " + entityName.replaceAll("[^\\w.]", "") + " where " + fieldName.replaceAll("\\W", "") + " = :m")
				.setParameter("m", masterCode).uniqueResult());
	}

	public String getMaturitydate(long schemeMainOwnCode, List<String> messages) {
		return date(one("SELECT MaturityDate FROM saving_scheme_main WHERE OwnCode = :o", "o", schemeMainOwnCode), messages);
	}

	/** The passbook number of the scheme order a document created. */
	public String getOrderPinNo(long documentOwnCode) {
		return str(one("SELECT PassbookNo FROM saving_scheme_main WHERE DocumentOwnCode = :d", "d", documentOwnCode));
	}

	/** The date of a scheme order (type 'S') or of an order (any other type). */
	public String getSchemeOrderDate(long ownCode, char orderType, List<String> messages) {
		return date(one("SELECT DocumentDate FROM " + (orderType == 'S' ? "saving_scheme_main" : "order_main") + " WHERE OwnCode = :o", "o", ownCode), messages);
	}

	private static String date(Object d, List<String> messages) {
		if (d == null)
			messages.add("Order not found");
		return d == null ? "" : ((Date) d).toLocalDate().format(DATE);
	}

	/** The order's live metal advances by purity: metal (in less out), nothing settled yet, balance = metal. */
	public List<OrderAdvanceAndMetalDetailsModel> getAdvanceList(OrderBillWtAdjViewModel bill) {
		List<OrderAdvanceAndMetalDetailsModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT Purity p, SUM(CASE WHEN TransactionType = 1 THEN Metal ELSE -Metal END) m, SUM(CASE WHEN TransactionType = 1 THEN EstimatedFine ELSE -EstimatedFine END) f"
				+ " FROM order_metal_advance WHERE OrderMainOwnCode = :o AND CancelFlag = 0 AND Metal <> 0 GROUP BY Purity HAVING m > 0", "o", bill.getOrderOwnCode())) {
			OrderAdvanceAndMetalDetailsModel m = new OrderAdvanceAndMetalDetailsModel();
			m.setPurity(dec(r.get("p")).setScale(2, RoundingMode.HALF_UP));
			m.setMetal(dec(r.get("m")));
			m.setAdvance(BigDecimal.ZERO);
			m.setBalance(m.getMetal());
			m.setEstimatedFine(dec(r.get("f")));
			m.setFineWt(m.getMetal());
			list.add(m);
		}
		return list;
	}
}
