/*
 * Adds three NOT NULL decimal columns with zero defaults to SCM tables: CashAmount to
 * order_metal_advance and saving_scheme_ledger, and OtherMetalQty with three decimals to
 * order_item. It works through scmDataRepository under transactionManagerForSCM, not the document
 * database. The statements are collected in a list and run in list order, each in its own try. One
 * failure, such as a column that already exists, does not stop the rest, and the method body
 * always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.scm.data.repository.SCMDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version86 implements VersionControlable {

	@Autowired
	private SCMDataRepository scmDataRepository;
	@Override
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		List<StringBuilder> list=new ArrayList<StringBuilder>();

		StringBuilder sql=new StringBuilder("");
		sql.append("ALTER TABLE `order_metal_advance` ADD COLUMN `CashAmount`")
		.append(" DECIMAL(15,2) DEFAULT 0.00 NOT NULL  ");
		list.add(sql);	

		sql=new StringBuilder("ALTER TABLE `order_item` ADD COLUMN `OtherMetalQty` ")
		.append("DECIMAL(15,3) DEFAULT 0.000 NOT NULL ");
		list.add(sql);	

		sql=new StringBuilder("ALTER TABLE `saving_scheme_ledger` ADD COLUMN `CashAmount` ")
		.append("DECIMAL(15,2) DEFAULT 0.00 NOT NULL ");
		list.add(sql);	


		for (StringBuilder stringBuilder : list) {
			try{
				scmDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();	
			}
			catch(Exception e) {

				System.out.println("gjhgjhgj");
			}


		}
		return true;

	}
}
