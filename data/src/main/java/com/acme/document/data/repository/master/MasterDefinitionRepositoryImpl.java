/*
 * Reads and writes master definitions and their field, browse and UI-group rows through
 * DocumentDataRepository, scoping queries to the tenant and application codes of the current
 * tenant identity. Adding a master allocates the next master type number and copies it into the
 * composite keys of its field and UI-group rows before saving. getUIGroupDetails drives the layout
 * path: it loads UI groups, their child group names and visible fields, then getMaxColumn,
 * getRowDetails and addRows turn each field list into rows of RowDetails carrying CSS grid
 * classes. Several list queries leave out master type 901, and getPartialMastersSubMasters also
 * caps the type range by a flag.
 */
package com.acme.document.data.repository.master;

import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.EntryStatus;
import com.acme.document.core.model.RowDetails;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.MasterSummary;
import com.acme.document.core.persistence.master.MasterSummaryId;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class MasterDefinitionRepositoryImpl implements MasterDefinitionRepository {

	/**
	 * Supplies criteria, HQL queries, persistence calls and the current tenant identity that
	 * scopes the queries.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Used only by getMasterFieldDefinations, to load pick-list masters for lookup fields.
	 */
	private PickListRepository pickListRepository;

    @Autowired
	public MasterDefinitionRepositoryImpl(DocumentDataRepository documentDataRepository, PickListRepository pickListRepository) {
		this.documentDataRepository = documentDataRepository;
		this.pickListRepository = pickListRepository;
	}

	/**
	 * Gives the new master a type one above the highest existing type for this tenant and
	 * application, then saves it with its children. Example: if the highest type is 12, the master
	 * and all its field and UI-group rows get 13; with no masters yet, max is null and the first
	 * type is 1.
	 */
	@Override
	public void add (MasterDefinition masterDefinition) {
		final Criteria crit = documentDataRepository.createCriteria(MasterDefinition.class);
		crit.setProjection(Projections.max("masterType"));
		crit.add(tenantRestriction());
		crit.add(applicationCodeRestriction());
		// The pessimistic read lock applies within the caller's transaction, since add declares no
		// @Transactional of its own.
		crit.setLockMode(LockMode.PESSIMISTIC_READ);
		Integer max = (Integer) crit.uniqueResult();
		int maxid = max == null ? 0 : max;
		maxid++;

		masterDefinition.getId().setMasterType(maxid);
		// Tenant and application codes come from the current tenant identity and overwrite
		// whatever the caller set.
		masterDefinition.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		masterDefinition.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		List<MasterFieldDefinition> setOfMasterFieldDefinition = masterDefinition.getMasterFieldDefinition();
		MasterFieldDefinitionId id;
		// Each field row gets a fresh key with the new master type and the parent's tenant and
		// application codes, keeping only its own field number.
		for (MasterFieldDefinition masterFieldDefinition: setOfMasterFieldDefinition) {
			id = new MasterFieldDefinitionId();
			id.setMasterType(maxid);
			id.setTenantCode(masterDefinition.getId().getTenantCode());
			id.setApplicationCode(masterDefinition.getId().getApplicationCode());
			id.setFieldNo(masterFieldDefinition.getId().getFieldNo());
			masterFieldDefinition.setId(id);
		}

		// UI-group keys are changed in place, and only their master type is set.
		for (MasterUiGroupMaster uiGroup : masterDefinition.getMasterUiGroupMaster()) {
			uiGroup.getId().setMasterType(maxid);
		}

		documentDataRepository.save(masterDefinition);
	}

	/**
	 * Maps columnMerge to grid classes: 3 spans the full width at every size, 2 spans half from
	 * small screens up, and any other value takes half on small and a third on medium screens.
	 */
	public RowDetails addRows(String fieldName, MasterFieldDefinition masterFieldDefinition) {
		RowDetails row = new RowDetails();
		row.setFieldName(fieldName);
		if(masterFieldDefinition.getColumnMerge() == 3) {
			row.setUiClassName("col-xs-12 col-sm-12 col-md-12");
		}
		else if(masterFieldDefinition.getColumnMerge() == 2) {
			row.setUiClassName("col-xs-12 col-sm-6 col-md-6");
		}
		else {
			row.setUiClassName("col-xs-12 col-sm-6 col-md-4");
		}
		return row;
	}

	/**
	 * Runs under the document transaction manager, joining any current transaction and rolling
	 * back on any exception, checked ones included.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void change(MasterDefinition masterDefinition) {
		documentDataRepository.update(masterDefinition);
	}

	/**
	 * Returns names of the groups whose parentcode matches groupCode for this master type, tenant
	 * and application, in query order.
	 */
	@Override
	public List<String> getChildGroups(int masterType, long groupCode) {
		String childGroupCodeString = "";
		List<String> childGroupNames = new ArrayList<>();
		String subGroupString = "";
		String groupCodestring = Long.toString(groupCode);
		childGroupCodeString = groupCodestring + ',';//get the child group of the parent code
		do {
			subGroupString = "";
			String queryString = "Select a from MasterUiGroupMaster a  where a.parentcode in (" + groupCodestring + ") and a.id.masterType="+ masterType + " and a.id.tenantCode="+ documentDataRepository.getTenantIdentity().getTenantCode()+ " and a.id.applicationCode="+ documentDataRepository.getTenantIdentity().getApplicationCode();
			List<MasterUiGroupMaster> listOfCode = documentDataRepository.createQuery(queryString).list();
			for (MasterUiGroupMaster object: listOfCode) {
				childGroupCodeString = childGroupCodeString.trim() + object.getId().getGroupCode() + ',';
				childGroupNames.add(object.getGroupName());
			}
			if (!subGroupString.isEmpty()) {
				groupCodestring = subGroupString.substring(0, subGroupString.length() - 1); //remove the last character which is `,`
			}

		} while (!subGroupString.isEmpty());
		return childGroupNames;
	}

	@Override
	public List<MasterFieldDefinition> getFieldsUnderunderGroup(int masterType, long uiGroupCode) {
		List<MasterFieldDefinition> fields = new ArrayList<>();

		Query query = documentDataRepository.createQuery( "Select a from MasterFieldDefinition a "+
				"\twhere a.id.tenantCode=:tenantCode" +
				" and a.id.applicationCode=:applicationCode " +
				" and a.uiGroupCode=:uiGroupCode and a.id.masterType =:masterType " +
				" and a.entryStatus<>:entryStatus" +
				"\tORDER BY a.entrySequenceNo");
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()).
				setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());

		query.setLong("uiGroupCode", uiGroupCode);
		query.setInteger("masterType", masterType);
		query.setParameter("entryStatus", EntryStatus.HIDE);
		fields = query.list();

		return fields;
	}

	@Override
	public Object getFieldValue(int masterType, String columnName) {
		Criteria crit = documentDataRepository.createCriteria(MasterDefinition.class);
		Criterion criterion = Restrictions.eq("id.masterType",masterType);
		crit.add(tenantRestriction());
		crit.add(applicationCodeRestriction());
		ProjectionList proList=Projections.projectionList();
		// The alias is the column name wrapped in double quotes, so name becomes "name".
		String columnNameStr='"'+columnName+'"';
		proList.add(Projections.property(columnName),columnNameStr);
		crit.add(criterion);
		crit.setProjection(proList);
		return crit.uniqueResult();
	}

	/**
	 * Matches the entity's composite id against the current tenant code; used by the criteria in
	 * add and getFieldValue.
	 */
	Criterion tenantRestriction() {
		return Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
	}

	Criterion applicationCodeRestriction() {
		return Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
	}

	/**
	 * Drops master type 901 from criteria results; used by getMasterBrowseDefinations.
	 */
	Criterion excludeCustomizationSettingMaster(){
		return Restrictions.ne("id.masterType", 901);
	}

	/**
	 * Returns browse columns of one master for this tenant and application, sorted by
	 * browseSequenceNo; asking for type 901 gives an empty list because of the exclusion.
	 */
	@Override
	public List<MasterBrowseDefinition> getMasterBrowseDefinations(int masterType) {
		return documentDataRepository.createCriteria(MasterBrowseDefinition.class)
				.add(Restrictions.eq("id.masterType", masterType))
				.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
				.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode())).add(excludeCustomizationSettingMaster())
				.addOrder(Order.asc("browseSequenceNo")).list();
	}

	/**
	 * Loads fields through the named query and prepares lookup fields before returning them. A
	 * MASTERLOOKUP field with a positive pick-list code triggers a pick-list master load with its
	 * lookup master type; otherwise a MASTERLOOKUP field with a positive lookup master type gets
	 * that master attached through setMasterDefinition. Both branches force the lookup filter
	 * collection to load.
	 */
	@Override
	public List<MasterFieldDefinition> getMasterFieldDefinations(int masterType) {
		Query q = documentDataRepository.getNamedQuery("getMasterFieldDefinationsByMasterType");
		q.setInteger("masterType", masterType);
		q.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		q.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		List<MasterFieldDefinition> lst = q.list();
		for (MasterFieldDefinition masterFieldDefinition : lst) {
			// Null checks come first because the codes are boxed; a field with a null pick-list
			// code falls through to the lookup master branch.
			if (masterFieldDefinition.getPickListOwnCode()!=null && masterFieldDefinition.getPickListOwnCode() > 0 && masterFieldDefinition.getEntryMode() ==  EntryMode.MASTERLOOKUP) {
				pickListRepository.getPickListMaster(masterFieldDefinition.getPickListOwnCode(), masterFieldDefinition.getLookupMasterType());
				// touch the lazy collection so it is loaded
				masterFieldDefinition.getFilterExpressionForLookup().size();
			} else if(masterFieldDefinition.getLookupMasterType() != null && masterFieldDefinition.getLookupMasterType().intValue() > 0 && masterFieldDefinition.getEntryMode() ==  EntryMode.MASTERLOOKUP) {
				MasterDefinition lookupMaster = masterFieldDefinition.getMasterDefinitionByLookupMasterType();
				masterFieldDefinition.setMasterDefinition(lookupMaster);
				masterFieldDefinition.getFilterExpressionForLookup().size();
			}
		}
		return lst;
	}



	/**
	 * Returns every UI group of the master for this tenant and application, at all levels, ordered
	 * by sequenceNo; getUIGroupDetails builds its result in this order.
	 */
	@Override
	public List<MasterUiGroupMaster> getMasterUIGroupDetails(int masterType) {
		List<MasterUiGroupMaster> listOfUIGroups = new ArrayList<MasterUiGroupMaster>();
		Criteria criteria = documentDataRepository.createCriteria(MasterUiGroupMaster.class);
		Criterion criterionMasterType = Restrictions.eq("id.masterType", masterType);
		criteria.add(criterionMasterType);
		criteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		criteria.addOrder(Order.asc("sequenceNo"));
		listOfUIGroups = criteria.list();
		return listOfUIGroups;
	}

	/**
	 * Returns the largest uiColumnNo among definitions whose name matches a name in list, ignoring
	 * case, or 0 when nothing matches. Example: matched fields in columns 1, 3 and 2 give 3, which
	 * getUIGroupDetails uses as the row width.
	 */
	public int getMaxColumn(List<String> list, List<MasterFieldDefinition> masterFieldDefinitionList ){
		int maxCol=0;
		for(String fname :list) {
			for(MasterFieldDefinition f:masterFieldDefinitionList) {
				if(fname.equalsIgnoreCase(f.getFieldName()))
				{
					if(maxCol < f.getUiColumnNo())
					{
						maxCol = f.getUiColumnNo();
					}
				}
			}
		}
		return maxCol;

	}

	/**
	 * Returns untyped rows of master type, name, tree flag, description, count and cancelled count
	 * for masters that are not submasters, other than 901. The left outer join keeps masters with
	 * no summary, whose count columns come back null.
	 */
	@Override 
	public List getPartialMasters() {

		List mastersList = new ArrayList();
		String query = "select a.id.masterType ,a.name,a.hasTreeFormat,a.description,b.count,b.countOfCancelledRecords from "
				+ " MasterDefinition as a left outer join a.masterSummaries as b on b.id.tenantCode=a.id.tenantCode and b.id.applicationCode=a.id.applicationCode"
				+" where a.isSubmaster=false and a.id.masterType not in(:customizationSetting) and a.id.tenantCode=:tenantCode and a.id.applicationCode=:applicationCode";
		Query hqlQuery = documentDataRepository.createQuery(query);

		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());

		hqlQuery.setParameter("customizationSetting",901);
		mastersList =hqlQuery.list();
		return mastersList;
	}
	/**
	 * Lists masters, submasters included, with parent type and parent description from a
	 * self-join, sorted by name; each row holds seven values in select order. With
	 * isStandardMaster the type must be below 901, otherwise below 5001, and 901 is excluded in
	 * both cases.
	 */
	@Override
	public List<Object[]> getPartialMastersSubMasters(boolean isStandardMaster) {

		String rangeCondition = "";
		if(isStandardMaster){
			rangeCondition = " and a.id.masterType < 901 ";
		}else{
			rangeCondition = " and a.id.masterType < 5001 ";
		}

		List<Object[]> mastersList = new ArrayList<>();
		String query = "select a.id.masterType ,a.name,a.hasTreeFormat,a.description,a.parentMasterType,b.description,a.isActive from  " +
				" MasterDefinition as a left join  MasterDefinition b on a.id.tenantCode=b.id.tenantCode and a.id.applicationCode=b.id.applicationCode and a.parentMasterType=b.id.masterType " +
				" where a.id.applicationCode=:applicationCode and a.id.tenantCode=:tenantCode "+rangeCondition+" and a.id.masterType not in (:cust) order by  a.name asc ";


		Query hqlQuery = documentDataRepository.createQuery(query);

		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		hqlQuery.setParameter("cust", 901);

		mastersList =hqlQuery.list();

		return mastersList;
	}

	/**
	 * Lists non-submaster masters for which a passed rights row of the role grants at least one of
	 * add, change, remove, cancel, accessibility or restore. The rights join matches on tenant
	 * code and master type, while application code is filtered on the master side.
	 */
	@Override
	public List<Object[]> getPartialMastersFilteredByAllocation(int roleCode) {
		List<Object[]> mastersList = new ArrayList<>();
		StringBuilder querySb = new StringBuilder(" select md.id.masterType ,md.name, md.hasTreeFormat,md.description")
				.append(" from MasterRolewiseRights mrr ")
				.append(" join MasterDefinition as md on mrr.tenantCode=md.id.tenantCode and mrr.masterType=md.id.masterType ")
				.append(" where md.id.applicationCode=:applicationCode and md.id.tenantCode=:tenantCode and md.id.masterType not in (:cust) and mrr.roleCode=:roleCode and ")
				.append(" md.isSubmaster=false and ( ")
				.append(" mrr.allowToAdd = true or ")
				.append(" mrr.allowToChange = true or ")
				.append(" mrr.allowToRemove = true or ")
				.append(" mrr.allowToCancel = true or ")
				.append(" mrr.allowToAccessibility = true or ")
				.append(" mrr.allowToRestore = true  )");

		querySb.append(" and mrr.isPassed = true");

		Query hqlQuery = documentDataRepository.createQuery(querySb.toString());
		hqlQuery.setParameter("roleCode", roleCode);
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("cust", 901);
		mastersList =hqlQuery.list();
		return mastersList;
	}

	/**
	 * Splits fields into rows of at most totalCol cells, in listOfGroupFieldName order, skipping
	 * names with no matching definition. A row is added when it fills, and a trailing partial row
	 * is added when the last field lands in row totalRow. Example: 5 fields, totalCol 3, totalRow
	 * 2: the third field fills row one, and the fifth leaves fieldCnt 0 in row 2 with colCnt 3, so
	 * rows of 3 and 2 result.
	 */
	public List<ArrayList<RowDetails>> getRowDetails(List<String> listOfGroupFieldName, int totalCol, int totalRow, List<MasterFieldDefinition> listOfMasterFieldDefinition) {

		List<RowDetails> rows = new ArrayList<RowDetails>();
		List<ArrayList<RowDetails>> rowList = new ArrayList<ArrayList<RowDetails>>();
		int rowCnt = 1;
		int colCnt = 1;
		int fieldCnt = listOfGroupFieldName.size();
		for (String fieldName : listOfGroupFieldName) {
			for (MasterFieldDefinition masterFieldDefinition : listOfMasterFieldDefinition) {
				if(fieldName.equalsIgnoreCase(masterFieldDefinition.getFieldName())) {
					rows.add(addRows(fieldName, masterFieldDefinition));
					colCnt++;
					fieldCnt--;
					if (colCnt > totalCol) {
						colCnt = 1;
						rowCnt++;
						// The cast holds because rows is only ever created as an ArrayList.
						rowList.add((ArrayList<RowDetails>) rows);
						rows = new ArrayList<RowDetails>();
					}

					// colCnt above 1 means the current row holds at least one cell; a full last
					// row was already added above with colCnt reset to 1.
					if (rowCnt == totalRow && fieldCnt == 0 && colCnt > 1) {
						rowList.add((ArrayList<RowDetails>) rows);
					}
					break;
				}
			}
		}
		return rowList;
	}
	//method to get All submasters
	@Override
	public List<Integer> getSubMasters(int masterType){
		List<Integer> resultlist = new ArrayList<Integer>();		
		// Returns type numbers of direct submasters whose parentMasterType is masterType,
		// excluding 901, for this tenant and application.
		String query = " Select a.id.masterType From MasterDefinition a   where a.isSubmaster=true and  a.parentMasterType=:parentMasterType  and a.id.masterType not in (:cust)  and a.id.tenantCode=:tenantCode and a.id.applicationCode=:applicationCode";
		Query q = documentDataRepository.createQuery(query);
		q.setInteger("parentMasterType", masterType);
		q.setParameter("cust", 901);
		q.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		q.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		resultlist = q.list();
		return resultlist;
	}


	/**
	 * Builds one MasterUiGroup per UI group: the group name serves as both name and title, child
	 * names come from getChildGroups, field names from getFieldsUnderunderGroup, and level 1 marks
	 * a parent. Each group costs further queries on top of the group list.
	 */
	@Override
	public List<com.acme.document.core.persistence.master.MasterUiGroup> getUIGroupDetails(int masterType) {

		List<MasterUiGroup> groupDetails = new ArrayList<>();
		List<MasterUiGroupMaster> listOfUIGroupMaster = getMasterUIGroupDetails(masterType);

		for (MasterUiGroupMaster masterUiGroupMaster : listOfUIGroupMaster) {
			MasterUiGroup group = new MasterUiGroup();
			group.setName(masterUiGroupMaster.getGroupName());
			group.setTitle(masterUiGroupMaster.getGroupName());
			group.setGroupCode(masterUiGroupMaster.getId().getGroupCode());
			group.setParentCode(masterUiGroupMaster.getParentcode());
			group.setSequenceNo(masterUiGroupMaster.getSequenceNo());
			group.setSubGroups(getChildGroups(masterType, masterUiGroupMaster.getId().getGroupCode()));

			List<String> fields = new ArrayList<>();
			List<MasterFieldDefinition> masterFieldDefinitionList = getFieldsUnderunderGroup(masterType, masterUiGroupMaster.getId().getGroupCode());
			for (MasterFieldDefinition masterFieldDefinition : masterFieldDefinitionList) {
				fields.add(masterFieldDefinition.getFieldName());
			}
			group.setFields(fields);

			if (masterUiGroupMaster.getLevelNo() == 1) {
				group.setParent(true);
			} else {
				group.setParent(false);
			}
			int colSize = getMaxColumn(group.getFields(), masterFieldDefinitionList);
			// Float division keeps the fraction for ceil: 7 fields with width 3 give 2.33, rounded
			// up to 3 rows, where integer division would give 2.
			int rowSize = (int) Math.ceil((float) group.getFields().size() / colSize);
			group.setRows(getRowDetails(group.getFields(), colSize, rowSize, masterFieldDefinitionList));

			groupDetails.add(group);

		}
		return groupDetails;
	}

	/**
	 * Deletes field definitions first and then the master definition for this type, tenant and
	 * application, in one transaction that rolls back on any exception. Bulk HQL deletes skip
	 * entity cascades and leave objects already loaded in the session unchanged.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void remove(int masterType) {
		Query query = documentDataRepository.createQuery("delete from MasterFieldDefinition where id.masterType = :masterType " +
				" and id.tenantCode=:tenantCode and id.applicationCode=:applicationCode");
		query.setParameter("masterType", masterType);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()).
				setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		query.executeUpdate();

		query = documentDataRepository.createQuery("delete from MasterDefinition where id.masterType = :masterType " +
				" and id.tenantCode=:tenantCode and id.applicationCode=:applicationCode");
		query.setParameter("masterType", masterType);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()).
				setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		query.executeUpdate();
	}

	/**
	 * Looks the summary up by company code, tenant code and master type from the current tenant
	 * identity; application code is not part of this key.
	 */
	@Override
	public MasterSummary getMasterSummary(int masterType) {
		MasterSummaryId id = new MasterSummaryId();
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setMasterType(masterType);
		return documentDataRepository.getById(MasterSummary.class, id);
	}

}
