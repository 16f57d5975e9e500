/*
 * Registers three HQL named queries on a placeholder entity, so the persistence provider loads
 * them with its mappings and callers can run them by name. Every named parameter in a query must
 * be bound before that query runs.
 */
package com.acme.document.core.namedquery;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@NamedQueries({
// Joins the header to its detail rows on ownCode, then to the field definitions by tenant, master
// type and field number. Here tenant and master type come from detail row b, whereas the secondary
// query takes them from header row a.
@NamedQuery(name = "getPrimeMasterWithFieldDefinition", query = "FROM  PrimeMaster AS  a JOIN PrimeMasterDetail as b on a.ownCode=b.id.mainTableOwnCode  join MasterFieldDefinition  as c on b.tenantCode=c.id.tenantCode and b.masterType=c.id.masterType and b.id.fieldNo=c.id.fieldNo  where c.id.applicationCode=:applicationCode and a.tenantCode =:tenantCode And  a.compCode =:compCode And  a.masterType =:masterType  AND a.masterCode =:masterCode  "),
@NamedQuery(name = "getSecondaryMasterWithFieldDefinition", query = "FROM  SecondaryMaster AS  a JOIN SecondaryMasterDetail as b on a.ownCode=b.id.mainTableOwnCode  join MasterFieldDefinition  as c on a.tenantCode=c.id.tenantCode and a.masterType=c.id.masterType and b.id.fieldNo=c.id.fieldNo  where  c.id.applicationCode=:applicationCode and a.tenantCode =:tenantCode And  a.compCode =:compCode And  a.masterType =:masterType  AND a.masterCode =:masterCode "),
@NamedQuery(name = "getMasterFieldDefinationsByMasterType", query = "From MasterFieldDefinition m where m.id.applicationCode=:applicationCode And m.id.tenantCode=:tenantCode And m.id.masterType = :masterType")
})
public class NamedQueryHolderForMaster {
	@Id
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
