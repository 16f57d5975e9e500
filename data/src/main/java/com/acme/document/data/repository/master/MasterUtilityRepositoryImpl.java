/*
 * Reads and updates tree-shaped master records for the data-access layer; they are kept in two
 * parallel table pairs, a prime and a secondary master, each with its field-detail rows. Most
 * methods pick their entity names from the MasterTable argument, build an HQL string or a
 * Hibernate Criteria, and run it through the injected DocumentDataRepository, which also supplies
 * the current TenantIdentity. Queries are scoped by tenant code, taken either from the caller's
 * arguments or from that identity, and most are also scoped by company code. Master rows link
 * upward through parentCode, mainParentCode and an other-master parent pair, and each detail row
 * belongs to a master through its ownCode and a field number. getOwnCode and applyRestrication
 * share one lookup path, which updateMasterEntryFieldValue needs before it touches a detail row.
 */
package com.acme.document.data.repository.master;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.model.OtherParentMasterCode;
import com.acme.document.core.model.TreeParent;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.PartialMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * common master utility class contains all repository method
 * 
 */

@Repository
public class MasterUtilityRepositoryImpl
		implements
		MasterUtilityRepository
{

	/**
	 * The only state of the class; it creates the queries and criteria, loads and updates
	 * entities, and supplies the tenant identity, so every method goes through it.
	 */
	private DocumentDataRepository documentDataRepository;

	/**
	 * Spring supplies the repository through this constructor; nothing else is set on the
	 * instance.
	 */
	@Autowired
	public MasterUtilityRepositoryImpl(DocumentDataRepository documentDataRepository){
		this.documentDataRepository=documentDataRepository;
	}


	/**
	 * add Master Records With Given Values.
	 */
	@Override
	@Transactional(value ="transactionManagerForDocument", propagation =Propagation.REQUIRED, rollbackFor = Exception.class)
	public void addEmptyMasterRecordsWithGivenValues(int compCode, int tenantCode, int masterType, int fieldNo,
			String fieldValue, String fieldLookUpvalue, MasterTable masterTable)
	{
		// The detail entity name is spliced into the query text, so only these two fixed names
		// ever reach the HQL string; any table value other than PRIME_MASTER falls to the
		// secondary detail entity.
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameForDetails = "PrimeMasterDetail";
		} else
		{
			entityNameForDetails = "SecondaryMasterDetail";
		}
		// A bulk HQL update that writes the given value and lookup value into field fieldNo of the
		// detail rows of masterType for this tenant and company. It only touches rows that the
		// where clause's empty-value tests match, so rows already holding a value keep it. The
		// master type is filtered through the masterFieldDefinitionId path of the detail entity
		// rather than a plain column.
		StringBuilder query = new StringBuilder(300)
				.append("update ")
				.append(entityNameForDetails)
				.append(" a set a.fieldValue =:fieldValue,"
						+ "  a.fieldLookupValue=:fieldLookUpvalue"
						+ "  where (a.fieldValue ='' Or  a.fieldValue = null or a.fieldValue=0) and  a.masterFieldDefinitionId.masterType=:masterType and a.id.fieldNo=:fieldNo "
						+ "  and a.tenantCode =:tenantCode and a.compCode=:compCode");

		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldValue", fieldValue);
		hqlQuery.setParameter("fieldLookUpvalue", fieldLookUpvalue);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// executeUpdate bypasses the session cache, so detail entities already loaded in the same
		// session keep their old values until refreshed; the annotation makes this join the
		// document transaction and roll back on any exception.
		hqlQuery.executeUpdate();
	}

	/**
	 * Same bulk update as addEmptyMasterRecordsWithGivenValues but without the empty-value filter:
	 * every detail row for this master type, field number, tenant and company is overwritten,
	 * including rows that already held values.
	 */
	@Override
	@Transactional(value ="transactionManagerForDocument", propagation =Propagation.REQUIRED, rollbackFor = Exception.class)
	public void addMasterRecordsWithDefaultValues(int compCode, int tenantCode, int masterType, int fieldNo,
			String fieldValue, String fieldLookUpvalue, MasterTable masterTable)
	{
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameForDetails = "PrimeMasterDetail";
		} else
		{
			entityNameForDetails = "SecondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(200).append("update ").append(entityNameForDetails)
				.append(" a set a.fieldValue =:fieldValue,"
						+ "a.fieldLookupValue=:fieldLookUpvalue"
						+ " where a.masterFieldDefinitionId.masterType=:masterType "
						+ " and a.id.fieldNo=:fieldNo "
						+ "and a.tenantCode =:tenantCode and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldValue", fieldValue);
		hqlQuery.setParameter("fieldLookUpvalue", fieldLookUpvalue);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		hqlQuery.executeUpdate();
	}

	/**
	 * Collects every descendant of masterCode within masterType by walking parentCode links one
	 * level per query, and returns their codes joined by commas; masterCode itself is not
	 * included. Tenant and company come from the shared identity. Example: if 5 has children 7 and
	 * 8, and 8 has child 9, the passes find [7,8], then [9], then nothing, so the builder holds
	 * ",7,8,9," and the result is ",7,8,9".
	 */
	@Override
	public String getChildMasterCode(int masterType, int masterCode, MasterTable masterTable)
	{
		StringBuilder childMasterCodeString = new StringBuilder(400);
		// The leading comma stays in the result; with no descendants the builder holds just ","
		// and trimming its last character returns an empty string.
		childMasterCodeString.append(',');
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		int compCode = tenantIdentity.getCompCode();
		int tenantCode = tenantIdentity.getTenantCode();
		// Holds the codes of the level being searched; it starts with the root alone and is
		// refilled with each pass's children, so it becomes the IN list of the next query.
		List<Integer> parentCodes = new ArrayList<Integer>();
		parentCodes.add(masterCode);
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			do
			{
				String queryString = "Select a from PrimeMaster a  "
						+ " where a.parentCode in :masterCodestring and a.masterType=:masterType "
						+ " and a.tenantCode =:tenantCode and a.compCode =:compCode";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameterList("masterCodestring", parentCodes);
				hqlQuery.setParameter("masterType", masterType);
				hqlQuery.setParameter("tenantCode", tenantCode);
				hqlQuery.setParameter("compCode", compCode);
				@SuppressWarnings("unchecked")
				List<PrimeMaster> listOfCode = hqlQuery.list();
				// Emptied only after the query has returned its rows, so the codes of the level
				// just searched are replaced by the children just found.
				parentCodes.clear();
				for (PrimeMaster object : listOfCode)
				{
					parentCodes.add(object.getMasterCode());
					childMasterCodeString.append(object.getMasterCode()).append(',');
				}
				// The children found become the search key of the next pass, and the loop ends on
				// the first pass that finds none.
			} while (!parentCodes.isEmpty());
		} else
		{

			// Secondary branch: the same level-by-level walk over SecondaryMaster rows with the
			// same stop rule.
			do
			{
				String queryString = "Select a from SecondaryMaster a  "
						+ " where a.parentCode in :masterCodestring and a.masterType=:masterType and a.tenantCode =:tenantCode and a.compCode =:compCode";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameterList("masterCodestring", parentCodes);
				hqlQuery.setParameter("masterType", masterType);
				hqlQuery.setParameter("tenantCode", tenantCode);
				hqlQuery.setParameter("compCode", compCode);
				@SuppressWarnings("unchecked")
				List<SecondaryMaster> listOfCode = hqlQuery.list();
				parentCodes.clear();
				for (SecondaryMaster object : listOfCode)
				{
					parentCodes.add(object.getMasterCode());
					childMasterCodeString.append(object.getMasterCode()).append(',');
				}
			} while (!parentCodes.isEmpty());
		}

		// Drops the trailing comma appended after the last code, or the lone leading comma when no
		// child was found.
		String childMasterCode = childMasterCodeString
				.substring(0, childMasterCodeString.length() - 1);
		return childMasterCode;

	}

	/**
	 * Resolves the main parent of a master in two queries: first the master's mainParentCode, then
	 * field number 1 of that main parent's detail rows, whose value and lookup value are copied
	 * into the TreeParent. Tenant and company come from the arguments here, not the shared
	 * identity.
	 */
	@Override
	public TreeParent getMainParent(int compCode, int tenantCode, int masterType, int masterCode,
			MasterTable masterTable)
	{
		int mainParentCode = 0;
		TreeParent treeParent = new TreeParent();
		String entityNameforMaster;
		String entityNameForDetails;
		// The capitalised names are entity names for FROM clauses, while the lower-case detail
		// names are association properties of the master entity used in "JOIN a.<property>"; the
		// two kinds of name are not interchangeable.
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameforMaster = "PrimeMaster";
			entityNameForDetails = "primeMasterDetail";
		} else
		{
			entityNameforMaster = "SecondaryMaster";
			entityNameForDetails = "secondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(200).append("Select a.mainParentCode FROM ")
				.append(entityNameforMaster)
				.append(" AS  a "
						+ " WHERE a.masterType=:masterType "
						+ " and a.masterCode =:masterCode and a.tenantCode=:tenantCode "
						+ " and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// uniqueResult gives null when no master matches the four keys and throws if more than one
		// row matches.
		Integer mainParent = (Integer) hqlQuery.uniqueResult();

		// Field number 1 is fixed in the query, so the parent's value and lookup value are read
		// from that field only.
		query = new StringBuilder(200)
				.append("Select b.fieldValue,b.fieldLookupValue FROM  ")
				.append(entityNameforMaster)
				.append(" AS  a JOIN a.")
				.append(entityNameForDetails)
				.append(" as b join b.id  as c "
						+ " WHERE a.masterType=:masterType "
						+ " AND a.masterCode =:mainParent and c.fieldNo= 1 and a.tenantCode=:tenantCode and a.compCode=:compCode");
		hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("mainParent", mainParent);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		Object[] object = (Object[]) hqlQuery.uniqueResult();
		// With no detail row, the value fields keep the TreeParent defaults and only the code is
		// set below.
		if (object != null)
		{
			treeParent.setParentfieldValue((String) object[0]);
			treeParent.setParentfieldlookupvalue((String) object[1]);
		}
		// A missing main parent is reported as code 0 rather than null.
		treeParent.setParentmasterCode(mainParent == null ? 0 : mainParent);

		return treeParent;
	}

	/**
	 * Finds the masters whose detail field fieldNo carries the given lookup value and returns one
	 * map per match, keyed "masterCode" (the code as text) and "description" (read from the joined
	 * master row). A value that matches nothing gives an empty list.
	 */
	@Override
	public List<Map<String, String>> getMasterCodeFromFieldLookupValue(int compCode, int tenantCode, int masterType,
			int fieldNo, String fieldLookupValue, MasterTable masterTable)
	{
		String entityNameForDetails;
		String entityNameformaster;
		String entityFieldForMaster;

		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameForDetails = "PrimeMasterDetail";
			entityNameformaster = "PrimeMaster";
			// The join runs from the detail back to its owning master through this association
			// property, which is where the description comes from.
			entityFieldForMaster = "a.primeMaster";
		} else
		{
			entityNameForDetails = "SecondaryMasterDetail";
			entityNameformaster = "SecondaryMaster";
			entityFieldForMaster = "a.secondaryMaster";
		}
		List<Map<String, String>> returnlst = new ArrayList<Map<String, String>>();
		StringBuilder query = new StringBuilder(200)
				.append("Select a.masterCode,b.description FROM  ")
				.append(entityNameForDetails)
				.append(" AS  a ")
				.append(" join ")
				.append(entityFieldForMaster)
				.append(" As b "
						+ " WHERE a.masterType=:masterType "
						+ " AND a.fieldLookupValue =:fieldLookupValue  and  a.id.fieldNo=:fieldNo and a.tenantCode=:tenantCode "
						+ " and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("fieldLookupValue", fieldLookupValue);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		@SuppressWarnings("unchecked")
		List<Object[]> data = hqlQuery.list();
		if (data != null)
		{
			for (Object[] object : data)
			{
				Map<String, String> row = new HashMap<String, String>();
				// toString turns the numeric master code into the String value the map type
				// requires.
				row.put("masterCode", object[0].toString());
				row.put("description", (String) object[1]);
				returnlst.add(row);
			}
		}
		return returnlst;
	}

	/**
	 * Returns the master codes whose detail field fieldNo holds exactly fieldValue; the comparison
	 * is on stored text, so "5" and "05" are different values.
	 */
	@Override
	public List<Integer> getMasterCodeFromFieldValue(int compCode, int tenantCode, int masterType, int fieldNo,
			String fieldValue, MasterTable masterTable)
	{
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameForDetails = "PrimeMasterDetail";
		} else
		{
			entityNameForDetails = "SecondaryMasterDetail";
		}

		List<Integer> listOfMasterCode = new ArrayList<Integer>();
		StringBuilder query = new StringBuilder(200).append("Select a.masterCode FROM ")
				.append(entityNameForDetails)
				.append(" AS a "
						+ " WHERE a.masterType=:masterType "
						+ " AND a.fieldValue =:fieldValue  and  a.id.fieldNo=:fieldNo and a.tenantCode=:tenantCode "
						+ " and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("fieldValue", fieldValue);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		@SuppressWarnings("unchecked")
		List<Integer> object = hqlQuery.list();
		listOfMasterCode = object;
		// Falls back to an empty list so callers never receive null.
		if (listOfMasterCode == null)
		{
			listOfMasterCode = new ArrayList<Integer>();
		}
		return listOfMasterCode;
	}

	/**
	 * Reads a master's description using tenant and company from the shared identity, and returns
	 * an empty string rather than null when no master matches.
	 */
	@Override
	public String getMasterDescription(int masterType, int masterCode, MasterTable masterTable)
	{ // prime and
		// secandory
		// masetr

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		int tenantCode = tenantIdentity.getTenantCode();
		int compCode = tenantIdentity.getCompCode();
		String entityNameformaster;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameformaster = "PrimeMaster";
		} else
		{
			entityNameformaster = "SecondaryMaster";
		}
		String description = "";
		StringBuilder query = new StringBuilder(150)
				.append("Select description from  ")
				.append(entityNameformaster)
				.append("  where masterType = :masterType and \tmasterCode = :masterCode and tenantCode =:tenantCode  and compCode =:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		description = (String) hqlQuery.uniqueResult();
		if (description == null)
		{
			description = "";
		}
		return description;
	}

	/**
	 * Same lookup as the identity-based overload, for callers that pass tenant and company codes
	 * themselves.
	 */
	@Override
	public String getMasterDescription(int masterType, int masterCode, MasterTable masterTable, int tenantCode,
			int compCode)
	{

		String entityNameformaster;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameformaster = "PrimeMaster";
		} else
		{
			entityNameformaster = "SecondaryMaster";
		}
		String description = "";
		StringBuilder query = new StringBuilder(150)
				.append("Select description from  ")
				.append(entityNameformaster)
				.append("  where masterType = :masterType and "
						+ "  masterCode = :masterCode and tenantCode =:tenantCode  and compCode =:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		description = (String) hqlQuery.uniqueResult();
		if (description == null)
		{
			description = "";
		}
		return description;
	}

	/**
	 * Reads the lookup value of one detail field of one master by joining the master to its
	 * details and filtering on the detail key's fieldNo; it returns "" when no row matches or the
	 * stored lookup value is null.
	 */
	@Override
	public String getMasterFieldLookupValue(int compCode, int tenantCode, int masterType, int masterCode, int fieldNo,
			MasterTable masterTable)
	{
		String fieldLookupValue = "";
		String entityNameformaster;
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameformaster = "PrimeMaster";
			entityNameForDetails = "primeMasterDetail";
		} else
		{
			entityNameformaster = "SecondaryMaster";
			entityNameForDetails = "secondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(200)
				.append("Select  b.fieldLookupValue FROM  ")
				.append(entityNameformaster)
				.append(" AS  a ")
				.append("JOIN a.")
				.append(entityNameForDetails)
				.append(" as b join b.id  as c "
						+ " WHERE a.masterType=:masterType "
						+ " AND a.masterCode =:masterCode  and c.fieldNo= :fieldNo and a.tenantCode=:tenantCode  and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		fieldLookupValue = (String) hqlQuery.uniqueResult();
		return fieldLookupValue == null ? "" : fieldLookupValue;
	}

	/**
	 * Companion of getMasterFieldLookupValue that returns the plain field value. COALESCE turns a
	 * null column into "" inside the query, and the null check afterwards covers the case where no
	 * row matches.
	 */
	@Override
	public String getMasterFieldValue(int compCode, int tenantCode, int masterType, int masterCode, int fieldNo,
			MasterTable masterTable)
	{
		String fieldValue = "";
		String entityNameforMaster;
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameforMaster = "PrimeMaster";
			entityNameForDetails = "primeMasterDetail";
		} else
		{
			entityNameforMaster = "SecondaryMaster";
			entityNameForDetails = "secondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(200)
				.append("Select  COALESCE(b.fieldValue,'') FROM  ")
				.append(entityNameforMaster)
				.append(" a ")
				.append("JOIN a.")
				.append(entityNameForDetails)
				.append(" as b join b.id  as c   "
						+ " WHERE a.masterType=:masterType"
						+ " AND a.masterCode =:masterCode  and  c.fieldNo= :fieldNo and "
						+ "a.tenantCode=:tenantCode and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		fieldValue = (String) hqlQuery.uniqueResult();
		return fieldValue == null ? "" : fieldValue;
	}

	/**
	 * Reads the other-master parent pair of one master, a code and its master type, using the
	 * shared tenant identity. The result object is filled only when the query returns exactly one
	 * row; otherwise it comes back as a newly constructed OtherParentMasterCode with that class's
	 * defaults.
	 */
	@Override
	public OtherParentMasterCode getOtherParentMasterCode(int masterType, int masterCode, MasterTable masterTable)
	{
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String entityNameforMaster;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameforMaster = "PrimeMaster";
		} else
		{
			entityNameforMaster = "SecondaryMaster";
		}
		OtherParentMasterCode otherParentMasterCode = new OtherParentMasterCode();
		StringBuilder query = new StringBuilder(200)
				.append("Select a.otherMasterParentCode,a.otherMasterParentMasterType ").append("FROM  ")
				.append(entityNameforMaster).append(" AS  a  ")
				.append(" WHERE a.masterType=:masterType AND a.masterCode =:masterCode and "
						+ " a.tenantCode=:tenantCode  and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		List resultList = hqlQuery.list();
		@SuppressWarnings("rawtypes")
		Iterator iterator = resultList.iterator();
		// The size test decides the outcome: with zero rows or more than one row, no value is
		// copied.
		if (resultList.size() == 1 && resultList != null && iterator.hasNext())
		{
			Object[] objects = (Object[]) iterator.next();
			otherParentMasterCode.setMasterCode((Integer) objects[0]);
			otherParentMasterCode.setMasterType((Integer) objects[1]);
		}
		if (resultList == null)
		{
			otherParentMasterCode = new OtherParentMasterCode();
		}
		return otherParentMasterCode;
	}

	/**
	 * Same two-step shape as getMainParent, but it follows the immediate parentCode instead of
	 * mainParentCode and then reads field 1 of that parent's details into the TreeParent.
	 */
	@Override
	public TreeParent getParent(int compCode, int tenantCode, int masterType, int masterCode, MasterTable masterTable)
	{
		Integer parentCode = 0;
		TreeParent treeParent = new TreeParent();
		String entityNameforMaster;
		String entityNameForDetails;

		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameforMaster = "PrimeMaster";
			entityNameForDetails = "primeMasterDetail";
		} else
		{
			entityNameforMaster = "SecondaryMaster";
			entityNameForDetails = "secondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(200).append("Select a.parentCode FROM  ")
				.append(entityNameforMaster)
				.append(" AS  a "
						+ "   WHERE a.masterType=:masterType and a.masterCode =:masterCode and  a.tenantCode=:tenantCode "
						+ " and a.compCode =:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// When this yields null, the code reported at the end falls back to 0.
		parentCode = (Integer) hqlQuery.uniqueResult();

		query = new StringBuilder(200)
				.append("Select b.fieldValue,b.fieldLookupValue FROM  ")
				.append(entityNameforMaster)
				.append(" AS  a ")
				.append("JOIN a.")
				.append(entityNameForDetails)
				.append(" as b join b.id  as c "
						+ "   WHERE a.masterType=:masterType  AND a.masterCode =:parentCode and c.fieldNo= 1 "
						+ "and a.tenantCode=:tenantCode and a.compCode=:compCode");
		hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("parentCode", parentCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		Object[] object = (Object[]) hqlQuery.uniqueResult();
		if (object != null)
		{
			treeParent.setParentfieldValue((String) object[0]);
			treeParent.setParentfieldlookupvalue((String) object[1]);
		}
		treeParent.setParentmasterCode(parentCode == null ? 0 : parentCode);
		return treeParent;
	}

	/**
	 * Writes one detail field of one master. The master's ownCode is looked up first, then the
	 * detail row is loaded by its composite id of ownCode and fieldNo, changed, and passed to
	 * update. Tenant and company come from the shared identity.
	 */
	@Override
	public void updateMasterEntryFieldValue(int masterType, int masterCode, int fieldNo, String fieldValue,
			String fieldLookUpvalue, MasterTable masterTable)
	{
		Long ownCode = 0L;
		ownCode = getOwnCode(
				documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity()
						.getTenantCode(), masterType, masterCode, masterTable);
		// getOwnCode returns 0 for a missing master, so this check skips the update in that case;
		// the ownCode is half of the detail key.
		if (ownCode > 0)
		{
			if (masterTable == MasterTable.PRIME_MASTER)
			{
				PrimeMasterDetailId id = new PrimeMasterDetailId();
				id.setFieldNo(fieldNo);
				id.setMainTableOwnCode(ownCode);
				// Only an existing detail row for this field number is changed; the method creates
				// none.
				PrimeMasterDetail detail = documentDataRepository.getById(PrimeMasterDetail.class, id);
				detail.setFieldLookupValue(fieldLookUpvalue);
				detail.setFieldValue(fieldValue);
				documentDataRepository.update(detail);

			} else
			{
				SecondaryMasterDetailId id = new SecondaryMasterDetailId();
				id.setFieldNo(fieldNo);
				id.setMainTableOwnCode(ownCode);
				SecondaryMasterDetail detail = documentDataRepository.getById(SecondaryMasterDetail.class,
						id);
				detail.setFieldLookupValue(fieldLookUpvalue);
				detail.setFieldValue(fieldValue);
				documentDataRepository.update(detail);
			}
		}
	}

	/**
	 * Lists masters whose detail rows point at the given master through a lookup field, as
	 * PartialMaster objects that also carry the referring field number. A field counts as a
	 * reference when its MasterFieldDefinition has the MASTERLOOKUP entry mode, names masterType
	 * as its lookup type and belongs to the current application code, and the detail value equals
	 * masterCode as text.
	 */
	@Override
	public List<PartialMaster> getMasterRecordsFromLookUp(int masterType, int masterCode, int limitOfRecords)
	{

		// records referring to the master through a lookup field: prime master details first, then secondary

		int tenantCode = documentDataRepository.getTenantIdentity().getTenantCode();
		int compCode = documentDataRepository.getTenantIdentity().getCompCode();
		boolean takeAllRecord = false;
		// Zero is the marker for no limit; any other value caps the combined result.
		takeAllRecord = limitOfRecords == 0 ? true : false;

		// The MasterFieldDefinition join matches on tenant, master type and field number, so each
		// detail is judged by the definition of its own master type's field.
		String query = "select  a.ownCode,a.masterType,a.masterCode,a.description,c.id.fieldNo from PrimeMaster as a " +
				" join a.primeMasterDetail as b " +
				" join  MasterFieldDefinition as c on " +
				"b.tenantCode=c.id.tenantCode  and " +
				"b.masterType=c.id.masterType and " +
				"b.id.fieldNo=c.id.fieldNo " +
				"where b.fieldValue=:masterCode and c.entryMode=:entryMode  and (c.lookupMasterType=:masterType)" +
				"  and a.tenantCode=:tenantCode  and a.compCode = :compCode and c.id.applicationCode=:applicationCode";
		Query hqlQuery;
		if (takeAllRecord)
		{
			hqlQuery = documentDataRepository.createQuery(query);
		} else
		{
			hqlQuery = documentDataRepository.createQuery(query).setMaxResults(limitOfRecords);
		}
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		// Detail values are stored as text, so the numeric code is bound in its String form.
		hqlQuery.setParameter("masterCode", String.valueOf(masterCode));
		hqlQuery.setParameter("entryMode", EntryMode.MASTERLOOKUP);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);

		List resultList = hqlQuery.list();
		int sizeOfResultList = (int) resultList.stream().count();

		// Whatever the prime query leaves of the limit becomes the cap for the secondary query.
		// Example: a limit of 10 with 4 prime rows leaves 6 for the secondary query, while 10 or
		// more prime rows leave 0.
		int newLimitOfRecords = 0;
		if (!takeAllRecord && sizeOfResultList >= limitOfRecords)
		{
			newLimitOfRecords = 0;
		} else if (!takeAllRecord && sizeOfResultList < limitOfRecords)
		{
			newLimitOfRecords = limitOfRecords - sizeOfResultList;
		}
		query = " select  a.ownCode,a.masterType,a.masterCode,a.description,c.id.fieldNo from SecondaryMaster as a" +
				" join a.secondaryMasterDetail as b " +
				" join  MasterFieldDefinition as c on " +
				"b.tenantCode=c.id.tenantCode  and " +
				"b.masterType=c.id.masterType and " +
				"b.id.fieldNo=c.id.fieldNo " +
				"where b.fieldValue=:masterCode and c.entryMode=:entryMode  and (c.lookupMasterType=:masterType)" +
				"  and a.tenantCode=:tenantCode  and a.compCode = :compCode and c.id.applicationCode=:applicationCode";

		if (takeAllRecord)
		{
			hqlQuery = documentDataRepository.createQuery(query);
		} else
		{
			hqlQuery = documentDataRepository.createQuery(query).setMaxResults(newLimitOfRecords);
		}
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("masterCode", String.valueOf(masterCode));
		hqlQuery.setParameter("entryMode", EntryMode.MASTERLOOKUP);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// Secondary rows are appended after the prime rows; the count check below works from the
		// front, so prime references win when the total passes the limit.
		resultList.addAll(hqlQuery.list());
		@SuppressWarnings("rawtypes")
		List<PartialMaster> listOfRecords = new ArrayList();
		if (resultList != null)
		{
			int count = 0;
			@SuppressWarnings("rawtypes")
			Iterator iterator = resultList.iterator();
			while (iterator.hasNext())
			{
				// Column order follows the select list: ownCode, masterType, masterCode,
				// description, field number; the casts expect those mapped types.
				Object[] objects = (Object[]) iterator.next();
				PartialMaster partialMaster = new PartialMaster();
				partialMaster.setOwnCode((Long) objects[0]);
				partialMaster.setMasterType((Integer) objects[1]);
				partialMaster.setMasterCode((Integer) objects[2]);
				partialMaster.setDescription((String) objects[3]);
				partialMaster.setFieldNo((Integer) objects[4]);
				// count numbers every row in order, and a row is kept only while count does not
				// exceed the limit, so a limited call never returns more than limitOfRecords
				// entries.
				count++;
				if (takeAllRecord)
				{
					listOfRecords.add(partialMaster);
				} else if (!takeAllRecord && limitOfRecords >= count)
				{
					listOfRecords.add(partialMaster);
				}
			}
		}
		return listOfRecords;

	}

	/**
	 * Lists every master whose other-master parent pair points at the given type and code, with
	 * tenant and company taken from the shared identity; no limit is applied and both result lists
	 * are concatenated.
	 */
	@Override
	public List<PartialMaster> getSubMasterRecordsFromMasterCode(int masterType, int masterCode)
	{

		// sub masters from prime masters first, then from secondary masters

		int tenantCode = documentDataRepository.getTenantIdentity().getTenantCode();
		int compCode = documentDataRepository.getTenantIdentity().getCompCode();

		String query = "select a.ownCode,a.masterType,a.masterCode,a.description from PrimeMaster as a "
				+ " where a.otherMasterParentMasterType=:masterType and a.otherMasterParentCode=:masterCode " +
				" and a.tenantCode=:tenantCode " +
				" and a.compCode = :compCode";
		Query hqlQuery;
		hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);

		List resultList = hqlQuery.list();
		query = "select a.ownCode,a.masterType,a.masterCode,a.description from SecondaryMaster as a "
				+ " where a.otherMasterParentMasterType=:masterType and a.otherMasterParentCode=:masterCode " +
				" and a.tenantCode=:tenantCode " +
				" and a.compCode = :compCode";

		hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);

		resultList.addAll(hqlQuery.list());
		@SuppressWarnings("rawtypes")
		List<PartialMaster> listOfRecords = new ArrayList();
		if (resultList != null)
		{
			@SuppressWarnings("rawtypes")
			Iterator iterator = resultList.iterator();
			while (iterator.hasNext())
			{
				// Same column order as the select list: ownCode, masterType, masterCode,
				// description.
				Object[] objects = (Object[]) iterator.next();
				PartialMaster partialMaster = new PartialMaster();
				partialMaster.setOwnCode((Long) objects[0]);
				partialMaster.setMasterType((Integer) objects[1]);
				partialMaster.setMasterCode((Integer) objects[2]);
				partialMaster.setDescription((String) objects[3]);
				listOfRecords.add(partialMaster);
			}
		}
		return listOfRecords;

	}

	/**
	 * Rewrites the stored lookup value of every detail field that refers to the given master. It
	 * first finds each (masterType, fieldNo) definition with the MASTERLOOKUP entry mode whose
	 * lookup type is masterType, then runs one bulk update per detail table for each of them,
	 * matching rows whose value equals masterCode as text. Example: if field 3 of type 12 and
	 * field 5 of type 20 both look up type 7, a call for code 40 of type 7 runs four updates.
	 */
	@Override
	public void updateLookUp(int masterType, int masterCode, String fieldLookupValue)
	{
		int tenantCode = documentDataRepository.getTenantIdentity().getTenantCode();
		int compCode = documentDataRepository.getTenantIdentity().getCompCode();
		// Definitions are matched by tenant alone; the company filter is applied in the detail
		// updates below.
		String query = " Select id.masterType,id.fieldNo from MasterFieldDefinition as a where a.entryMode=:entryMode  "
				+ "and a.lookupMasterType=:masterType and a.id.tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("entryMode", EntryMode.MASTERLOOKUP);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		List listofRecords = hqlQuery.list();
		if (listofRecords != null)
		{

			@SuppressWarnings("rawtypes")
			Iterator iterator = listofRecords.iterator();
			while (iterator.hasNext())
			{
				Object[] objects = (Object[]) iterator.next();

				query = "update PrimeMasterDetail as a set a.fieldLookupValue =:fieldLookupValue "
						+ "where a.masterType=:masterType and a.id.fieldNo =:fieldno and "
						+ "a.fieldValue=:masterCode   and a.tenantCode=:tenantCode  and a.compCode = :compCode";
				hqlQuery = documentDataRepository.createQuery(query);
				// objects[0] is the referring field's own master type and objects[1] is its field
				// number, which narrow each update to that one referring field.
				hqlQuery.setParameter("masterType", ((Integer) objects[0]).intValue());
				hqlQuery.setParameter("fieldno", ((Integer) objects[1]).intValue());
				hqlQuery.setParameter("masterCode", String.valueOf(masterCode));
				hqlQuery.setParameter("fieldLookupValue", fieldLookupValue);
				hqlQuery.setParameter("tenantCode", tenantCode);
				hqlQuery.setParameter("compCode", compCode);
				hqlQuery.executeUpdate();

				query = "update SecondaryMasterDetail as a set a.fieldLookupValue =:fieldLookupValue "
						+ "where a.masterType=:masterType and a.id.fieldNo =:fieldno and "
						+ "a.fieldValue=:masterCode and a.tenantCode=:tenantCode  and a.compCode = :compCode";
				hqlQuery = documentDataRepository.createQuery(query);
				hqlQuery.setParameter("masterType", ((Integer) objects[0]).intValue());
				hqlQuery.setParameter("fieldno", ((Integer) objects[1]).intValue());
				hqlQuery.setParameter("masterCode", String.valueOf(masterCode));
				hqlQuery.setParameter("fieldLookupValue", fieldLookupValue);
				hqlQuery.setParameter("tenantCode", tenantCode);
				hqlQuery.setParameter("compCode", compCode);
				hqlQuery.executeUpdate();
			}
		}
	}

	/**
	 * Returns the ownCode of the master identified by type, code, tenant and company, or 0 when no
	 * such master exists; applyRestrication builds and runs the Criteria query.
	 */
	@Override
	public long getOwnCode(int compCode, int tenantCode, int masterType, int masterCode, MasterTable masterTable)
	{
		long owncode = 0L;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			Criteria criteria = documentDataRepository.createCriteria(PrimeMaster.class);
			PrimeMaster masterObj = (PrimeMaster) applyRestrication(
					criteria, masterType, masterCode, compCode, tenantCode);
			owncode = masterObj == null ? 0L : masterObj.getOwnCode();

		} else
		{
			Criteria criteria = documentDataRepository.createCriteria(SecondaryMaster.class);
			SecondaryMaster masterObj = (SecondaryMaster) applyRestrication(
					criteria, masterType, masterCode, compCode, tenantCode);
			owncode = masterObj == null ? 0L : masterObj.getOwnCode();
		}

		return owncode;
	}

	/**
	 * Adds an equality test on masterType, masterCode, compCode and tenantCode to the given
	 * criteria and returns its single result. The criteria must target an entity with those four
	 * properties. uniqueResult gives null when nothing matches and throws if more than one row
	 * matches. The restriction is added to the caller's criteria object itself, so that object
	 * carries it afterwards.
	 */
	@Override
	public Object applyRestrication(Criteria criteria, int masterType, int masterCode, int compcode, int tenantCode)
	{
		Criterion criterionMasterType = Restrictions.eq("masterType", masterType);
		Criterion criterionMasterCode = Restrictions.eq("masterCode", masterCode);
		Criterion criterionCompcode = Restrictions.eq("compCode", compcode);
		Criterion criteriontenantCode = Restrictions.eq("tenantCode", tenantCode);

		Conjunction andExp = Restrictions.and(criterionMasterType, criterionMasterCode, criterionCompcode,
				criteriontenantCode);
		criteria.add(andExp);
		return criteria.uniqueResult();
	}

	/**
	 * Reports whether any master of the same type names masterCode as its parentCode, within the
	 * shared tenant and company; it loads the matching rows and checks that the list is not empty.
	 */
	@Override
	public boolean childrenExists(int masterType, int masterCode, MasterTable masterTable)
	{
		Criteria criteria = documentDataRepository
				.createCriteria(masterTable.equals(MasterTable.PRIME_MASTER) ? PrimeMaster.class
						: SecondaryMaster.class);
		criteria.add(Restrictions.eq("parentCode", masterCode));
		criteria.add(Restrictions.eq("masterType", masterType));
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));

		@SuppressWarnings({ "rawtypes", "unchecked" })
		List childrenList = criteria.list();
		return childrenList.size() > 0;
	}

	/**
	 * Returns the field number, value and lookup value of the requested field numbers of one
	 * master, which must also match the given other-master parent code. Alias "s" is the master
	 * and "sd" its detail association, so the property paths below resolve through that join.
	 */
	@Override
	public List<FieldDetail> getMasterFieldValues(int masterType, int masterCode, int otherMasterParentCode,
			MasterTable table, List<Integer> fieldNos)
	{
		List<FieldDetail> fieldValues = new ArrayList<FieldDetail>();

		Criteria cr;
		if (table == MasterTable.PRIME_MASTER)
		{
			cr = documentDataRepository.createCriteria(PrimeMaster.class, "s");
			cr.createAlias("primeMasterDetail", "sd");
		} else
		{
			cr = documentDataRepository.createCriteria(SecondaryMaster.class, "s");
			cr.createAlias("secondaryMasterDetail", "sd");
		}

		cr.add(Restrictions.eq("s.masterType", masterType)).add(Restrictions.eq("s.masterCode", masterCode))
				.add(Restrictions.eq("s.otherMasterParentCode", otherMasterParentCode))
				.add(Restrictions.in("sd.id.fieldNo", fieldNos));
		cr.add(Restrictions.eq("s.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		cr.add(Restrictions.eq("s.compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		// The projection order fixes the array positions read below: 0 is the field number, 1 the
		// value, 2 the lookup value.
		cr.setProjection(Projections.projectionList().add(Projections.property("sd.id.fieldNo"))
				.add(Projections.property("sd.fieldValue")).add(Projections.property("sd.fieldLookupValue")));

		@SuppressWarnings("unchecked")
		List<Object[]> lst = cr.list();
		if (lst != null)
		{
			for (Object[] objects : lst)
			{
				FieldDetail detail = new FieldDetail();
				detail.setFieldNo((Integer) objects[0]);
				detail.setFieldValue((String) objects[1]);
				detail.setFieldLookupValue((String) objects[2]);
				fieldValues.add(detail);
			}
		}
		return fieldValues;
	}


	/**
	 * Returns one map per master found among the given codes, keyed by the HQL aliases "name" for
	 * the description and "code" for the master code, within the shared tenant and company. Codes
	 * with no master simply do not appear.
	 */
	@Override
	public List<Map<String, Object>> getMasterCodeAndDescription(int masterType, List<Integer> masterCodesList,
			MasterTable masterTable)
	{
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		int tenantCode = tenantIdentity.getTenantCode();
		int compCode = tenantIdentity.getCompCode();
		String entityNameformaster;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameformaster = "PrimeMaster";
		} else
		{
			entityNameformaster = "SecondaryMaster";
		}
		StringBuilder query = new StringBuilder(200)
				.append("Select description as name, masterCode as code from ")
				.append(entityNameformaster)
				.append(" where masterType = :masterType and "
						+ " masterCode in (:masterCodesList) and tenantCode =:tenantCode  and compCode =:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameterList("masterCodesList", masterCodesList);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// ALIAS_TO_ENTITY_MAP builds each row's map from the select aliases, so renaming an alias
		// changes the map keys that callers read.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();

	}

	/**
	 * Same join as getMasterFieldLookupValue, but it returns the value and lookup value together
	 * as maps keyed "fieldLookupValue" and "fieldValue"; when nothing matches, the list is empty.
	 */
	@Override
	public List<Map<String, Object>> getFieldAndLookupValue(int compCode, int tenantCode, int masterType,
			int masterCode, int fieldNo, MasterTable masterTable)
	{
		List<Map<String, Object>> masterFieldAndLookupValue = new ArrayList<Map<String, Object>>();
		String entityNameformaster;
		String entityNameForDetails;
		if (masterTable == MasterTable.PRIME_MASTER)
		{
			entityNameformaster = "PrimeMaster";
			entityNameForDetails = "primeMasterDetail";
		} else
		{
			entityNameformaster = "SecondaryMaster";
			entityNameForDetails = "secondaryMasterDetail";
		}
		StringBuilder query = new StringBuilder(150)
				.append("Select  b.fieldLookupValue as fieldLookupValue, "
						+ "  b.fieldValue as fieldValue FROM  ")
				.append(entityNameformaster)
				.append(" AS  a ")
				.append("JOIN a.")
				.append(entityNameForDetails)
				.append(" as b join b.id  as c  WHERE a.masterType=:masterType  AND "
						+ "a.masterCode =:masterCode  and c.fieldNo= :fieldNo and a.tenantCode=:tenantCode "
						+ " and a.compCode=:compCode");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		masterFieldAndLookupValue = hqlQuery.list();

		return masterFieldAndLookupValue;
	}

	/**
	 * Reads a field's value and lookup value by the field's defined name rather than its number,
	 * joining detail rows to MasterFieldDefinition on master type, field number and tenant.
	 * Application code 1 is fixed in the join, and the stored name is trimmed before the
	 * comparison while the argument is compared as given.
	 */
	@Override
	public List<Map<String, Object>> getFieldValueByFieldName(String fieldName, int masterType, int masterCode,
			MasterTable localMasterTable)
	{
		String fieldValue = "";
		List<Map<String, Object>> listValues = new ArrayList<Map<String, Object>>();
		Map<String, Object> tempObj = new HashMap<String, Object>();

		String entityNameForDetails;
		if (localMasterTable == MasterTable.PRIME_MASTER)
		{
			entityNameForDetails = "PrimeMasterDetail";
		} else
		{
			entityNameForDetails = "SecondaryMasterDetail";
		}

		StringBuilder query = new StringBuilder(500)
				.append("Select COALESCE(a.fieldValue,'') as fieldValue,COALESCE(a.fieldLookupValue,'') as fieldLookupValue FROM  ")
				.append(entityNameForDetails)
				.append(" as a join MasterFieldDefinition As b on "
						+ "a.masterType = b.id.masterType and a.id.fieldNo=b.id.fieldNo "
						+ "and a.tenantCode=b.id.tenantCode  and b.id.tenantCode=:tenantCode and b.id.applicationCode=1"
						+ " WHERE a.compCode=:compCode and a.tenantCode=:tenantCode and  "
						+ "b.id.masterType=:masterType and trim(b.fieldName)=:fieldName "
						+ "and a.masterCode=:masterCode ");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("fieldName", fieldName);
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listValues = hqlQuery.list();
		// Callers always get at least one map: when nothing matches, a single entry with both keys
		// set to "" is added, so an unknown name and a blank value look the same.
		if (listValues.isEmpty())
		{
			tempObj.put("fieldLookupValue", "");
			tempObj.put("fieldValue", "");
			listValues.add(tempObj);
		}
		return listValues;
	}
}
