/*
 * Stores pick-list masters together with their filters and field details, with every query scoped
 * to the application and tenant codes that DocumentDataRepository's tenant identity supplies. add
 * and modify write the master first and then each child. remove issues three bulk HQL deletes,
 * children before the master. getPickListMaster loads one master and touches its collections
 * before returning it. The three saveOrUpdate batch methods stamp tenant codes onto each item,
 * save it, and flush every 50 items.
 */
package com.acme.document.data.repository.master;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes run on the document transaction manager. REQUIRED joins an existing transaction, and any
 * exception rolls back all rows written in the call.
 */
@Repository
public class PickListRepositoryImpl implements PickListRepository {

	/**
	 * The single gateway for all session work (save, update, saveOrUpdate, queries, criteria,
	 * flush) and for the current tenant identity.
	 */
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public PickListRepositoryImpl(DocumentDataRepository documentDataRepository) {
		super();
		this.documentDataRepository = documentDataRepository;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void add(PickListMaster pickListMaster) {
		// The master is written before its children. A null child list is skipped, and an empty
		// list writes nothing.
		documentDataRepository.save(pickListMaster);

		List<PickListFilter> listOfFilter = pickListMaster.getPickListFilters();
		List<PickListFieldDetail> listOfPickListDetails = pickListMaster.getPickListFieldDetails();

		if (listOfFilter != null) {
			for (PickListFilter pickListFilter : listOfFilter) {
				documentDataRepository.save(pickListFilter);
			}
		}

		if (listOfPickListDetails != null) {
			for (PickListFieldDetail details : listOfPickListDetails) {
				documentDataRepository.save(details);
			}
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void modify(PickListMaster pickListMaster) {

		// Only children present in the two lists are updated. This method issues no deletes, so a
		// child missing from a list stays in the table.
		documentDataRepository.update(pickListMaster);

		List<PickListFilter> listOfFilter = pickListMaster.getPickListFilters();
		List<PickListFieldDetail> listOfPickListDetails = pickListMaster.getPickListFieldDetails();

		if (listOfFilter != null) {
			for (PickListFilter pickListFilter : listOfFilter) {
				documentDataRepository.update(pickListFilter);
			}
		}

		if (listOfPickListDetails != null) {
			for (PickListFieldDetail details : listOfPickListDetails) {
				documentDataRepository.update(details);
			}
		}

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void remove(int pickListType) {

		String hql;
		Query query;

		// Field details and filters are deleted before their master row. All deletes share one
		// transaction, so a failure leaves them all in place.
		hql = "delete PickListFieldDetail a where a.pickListOwnCode = :pickListType"
				+ " and a.id.applicationCode = :applicationCode and a.id.tenantCode = :tenantCode";

		query = documentDataRepository.createQuery(hql);

		// The int argument is bound as a long, so a type of 7 is bound as 7L in all three deletes.
		query.setParameter("pickListType", (long) pickListType);
		query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		// Bulk HQL deletes go straight to the database and skip the session's loaded entities. The
		// affected row count returned here is ignored, so a type with no rows deletes nothing and
		// raises no error.
		query.executeUpdate();

		hql = "delete PickListFilter a where a.pickListOwnCode = :pickListType"
				+ " and a.id.applicationCode = :applicationCode and a.id.tenantCode = :tenantCode";

		query = documentDataRepository.createQuery(hql);

		query.setParameter("pickListType", (long) pickListType);
		query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		query.executeUpdate();

		// The master row is matched on its id's ownCode, while both child tables are matched on
		// their own pickListOwnCode column.
		hql = "delete PickListMaster a where a.id.ownCode = :pickListType"
				+ " and a.id.applicationCode = :applicationCode and a.id.tenantCode = :tenantCode";

		query = documentDataRepository.createQuery(hql);

		query.setParameter("pickListType", (long) pickListType);
		query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public PickListMaster getPickListMaster(long ownCode, int masterType) {
		Criteria curCriteria = documentDataRepository.createCriteria(PickListMaster.class);
		curCriteria.add(Restrictions.eq("id.ownCode", ownCode));
		curCriteria.add(Restrictions.eq("id.applicationCode",
				documentDataRepository.getTenantIdentity().getApplicationCode()));
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("masterType", masterType));
		Object obj = curCriteria.uniqueResult();
		if (obj == null) {
			return null;
		}

		PickListMaster pickListMaster = (PickListMaster) obj;

		List<PickListFieldDetail> fieldDetails;

		fieldDetails = pickListMaster.getPickListFieldDetails();
		// size() forces the lazy collection to load, so it can be read after the session is gone.
		fieldDetails.size();

		List<PickListFilter> filterFieldMaster;

		filterFieldMaster = pickListMaster.getPickListFilters();
		// Touching the filter collection loads it in the same way as the field details above.
		filterFieldMaster.size();

		if (filterFieldMaster != null) {
			filterFieldMaster.size();

		}

		// Reading the field name loads each detail's master field definition as well.
		for (PickListFieldDetail fieldDetail : fieldDetails) {
			fieldDetail.getMasterFieldDefinition().getFieldName();
		}

		return pickListMaster;

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdatePickListMaster(List<PickListMaster> pickListMasters) {

		// Application and tenant codes are always overwritten from the current tenant identity,
		// whatever the caller set. Returns false for an empty list.
		int cnt = 0;
		// Becomes true after the first successful save. Because any failure throws, a true result
		// means every item in the list was saved.
		boolean isSaved = false;
		// The list must not be null, because a for-each over null throws NullPointerException
		// before any item is stamped.
		for (PickListMaster pickListMaster : pickListMasters) {
			pickListMaster.getId().setApplicationCode(
					documentDataRepository.getTenantIdentity().getApplicationCode());
			pickListMaster.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			try {
				// saveOrUpdate either inserts or updates, depending on the entity's state. cnt
				// counts the saves made since the last flush.
				documentDataRepository.saveOrUpdate(pickListMaster);
				isSaved = true;
				cnt++;
			} catch (Exception e) {

				// The failure is rethrown as AcmeException, which rolls back the whole batch,
				// including rows already flushed.
				throw new AcmeException("Problem Saving PickListMaster " + e.getMessage());
			}

			// Flushing every 50 saves keeps pending writes bounded. With 120 items, flushes happen
			// after items 50 and 100, and the last 20 go at commit.
			if (cnt == 50) {
				// cnt is reset so that the next flush happens 50 saves later.
				documentDataRepository.flush();
				cnt = 0;
			}

		}

		return isSaved;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdatePickListFilter(List<PickListFilter> pickListFilters) {

		// Same batching and tenant stamping as saveOrUpdatePickListMaster.
		int cnt = 0;
		boolean isSaved = false;
		// Tenant codes are written into each item's id before it is saved, so a filter carrying
		// another tenant's codes is saved under the current tenant.
		for (PickListFilter pickListFilter : pickListFilters) {
			pickListFilter.getId().setApplicationCode(
					documentDataRepository.getTenantIdentity().getApplicationCode());
			pickListFilter.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			try {
				documentDataRepository.saveOrUpdate(pickListFilter);
				isSaved = true;
				cnt++;
			} catch (Exception e) {

				// Only the original exception's message text goes into the new exception's
				// message.
				throw new AcmeException("Problem Saving PickListFilter " + e.getMessage());
			}

			// With 60 filters, one flush happens after the 50th, and the remaining 10 are written
			// at commit.
			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}

		}

		return isSaved;

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdatePickListFieldDetail(List<PickListFieldDetail> pickListFieldDetails) {

		// Same batching and tenant stamping as saveOrUpdatePickListMaster.
		int cnt = 0;
		boolean isSaved = false;
		// A null list throws NullPointerException before anything is stamped. An empty list skips
		// the loop and returns false.
		for (PickListFieldDetail pickListFieldDetail : pickListFieldDetails) {
			pickListFieldDetail.getId()
					.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			pickListFieldDetail.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			try {
				documentDataRepository.saveOrUpdate(pickListFieldDetail);
				isSaved = true;
				cnt++;
			} catch (Exception e) {

				// Throwing here leaves the loop, so items after the failing one are never stamped
				// or saved, and the rollback undoes the earlier ones.
				throw new AcmeException("Problem Saving PickListFieldDetail " + e.getMessage());
			}

			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}

		}

		// Returns false only for an empty list. Every other outcome is either true or a thrown
		// AcmeException.
		return isSaved;

	}

}
