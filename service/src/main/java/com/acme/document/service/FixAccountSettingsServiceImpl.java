/*
 * Builds the list of payment-account settings for the current company and tenant, and stores the
 * account chosen for each entry. Listing starts from a hard-coded template of payment type and
 * subtype rows. Some rows are expanded into one row per active SecondaryMaster entry, and each row
 * then gets its account code from PaymentDetailAccount and its account name from master
 * descriptions. Writes are keyed on company, tenant, payment type, subtype and entity code; the
 * bulk save finds entities that have no mapping yet and saves each one inside a single
 * transaction. Every query is scoped by the tenant identity that documentDataRepository supplies.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.PaymentDetailAccount;
import com.acme.document.core.persistence.document.PaymentDetailAccountId;
import com.acme.document.data.model.GiftVoucherSubType;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.FixAccountSettingModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring service bean whose only state is its two collaborators. The list method mutates the
 * template rows that getFilledList creates fresh on each call, so separate calls never share row
 * objects.
 */
@Service
public class FixAccountSettingsServiceImpl extends BaseTransactionServiceForDocument implements FixAccountSettingsService {

	/** The document data repository. */
	private DocumentDataRepository documentDataRepository;

	/** Service To Fetch Master */
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Both collaborators come in through the constructor; every query and lookup below depends on
	 * them.
	 */
	@Autowired
	public FixAccountSettingsServiceImpl(final DocumentDataRepository documentDataRepository, final MasterUtilitiesService masterUtilitiesService) {

		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;

	}

	/**
	 * Walks the template rows in order and builds the result from them, so the output order
	 * follows getFilledList and not the numeric order of the cases. Single rows are keyed with
	 * entity code 0, while expanded rows take their entity code from the master list.
	 */
	@Override
	public List<FixAccountSettingModel> getFixAccountSettingList() {

		List<FixAccountSettingModel> filledList = new ArrayList<FixAccountSettingModel>();
		List<FixAccountSettingModel> mainList = new ArrayList<FixAccountSettingModel>();

		filledList = getFilledList();

		for (FixAccountSettingModel fixAccountSettingModel : filledList) {

			FixAccountSettingModel temp = new FixAccountSettingModel();
			// temp refers to the template row itself, so the setters below change that row, and
			// that same object is what gets added to mainList.
			temp = fixAccountSettingModel;
			// Rows whose type or subtype matches no branch are left out of the result, for example
			// a type 3 or type 5 row with a subtype other than 1 or 2.
			switch (temp.getPaymentTypeCode()) {
			case 1:
				// The entity code must be 0 before the lookup, because
				// getAccountCodeFmPaymentDetailAccount uses it as part of the key.
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				int accountCode = getAccountCodeFmPaymentDetailAccount(temp);

				// The account code is overwritten only when a stored mapping exists, so a row with
				// no mapping keeps its current value.
				if (accountCode != 0) {
					temp.setAccountCode(accountCode);
				}
				// An account name is fetched only for a nonzero account, so a row with no mapping
				// shows no name.
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT, temp.getAccountCode(), MasterTable.PRIME_MASTER));
				}
				mainList.add(temp);
				break;

			case 3:
				int paymentSubTypeCode = temp.getPaymentSubTypeCode();
				if (paymentSubTypeCode == 1) {
					// With subtype 1, the row expands into one row per active card master entry.
					// If there are no such entries, nothing is listed for this template row, not
					// even the row itself.
					List<FixAccountSettingModel> entityList = getEntityCodeAndDesc(MasterTypes.MASTER_CREDITCARD, "Card");
					if (!entityList.isEmpty()) {
						mainList.addAll(fillMainList(entityList, temp));
					}

				} else if (paymentSubTypeCode == 2) {

					temp.setPaymentEntityCode(0);
					temp.setPaymentEntityDesc("");
					// Unlike case 1, the account code is assigned unconditionally, so a missing
					// mapping sets it to 0.
					temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
					if (temp.getAccountCode() != 0) {
						// Uses the two-argument getMasterDescription with master type 203, whereas
						// case 1 and fillMainList use MASTER_ACCOUNT with PRIME_MASTER.
						temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
					}
					mainList.add(temp);
				}
				break;

			case 4:
				// Both cheque subtypes take the same path; each row's own subtype code keeps them
				// apart in the lookup key.
				paymentSubTypeCode = temp.getPaymentSubTypeCode();

				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 5:
				paymentSubTypeCode = temp.getPaymentSubTypeCode();
				List<FixAccountSettingModel> entityList = new ArrayList<FixAccountSettingModel>();

				// Subtype 1 reads master type 503 and subtype 2 reads the external gift voucher
				// list. Any other subtype leaves entityList empty, so the row is left out.
				if (paymentSubTypeCode == 1) {
					entityList = getEntityCodeAndDesc(503, "OurGiftVoucher");
				} else if (paymentSubTypeCode == 2) {
					entityList = getEntityCodeAndDesc(MasterTypes.MASTER_EXTERNALGIFTVOUCHE, "ExtGiftVoucher");
				}
				if (!entityList.isEmpty()) {

					mainList.addAll(fillMainList(entityList, temp));
				}
				break;

			// Cases 6, 8 and 51 to 70 list one row each, keyed with entity code 0, and name the
			// account through master type 203.
			case 6:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 8:

				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 51:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 52:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 53:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 54:
				// Expanded saving-scheme rows are added to mainList before the scheme row, which
				// follows after the fall-through into case 55.
				entityList = getEntityCodeAndDesc(MasterTypes.MASTER_SAVING_SCHEME, "SavingScheme");
				if (!entityList.isEmpty()) {
					mainList.addAll(fillMainList(entityList, temp));

				}
				// falls through: the scheme row itself is listed as well
			case 55:
				// This branch is reached for type 55 and also by fall-through from 54.
				// fillMainList never modifies temp, so the scheme row still holds its template
				// values here.
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 56:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 57:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;

			case 58:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 59:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 60:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 61:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 62:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 63:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 64:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 65:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 66:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 67:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 68:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 69:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			case 70:
				temp.setPaymentEntityCode(0);
				temp.setPaymentEntityDesc("");
				temp.setAccountCode(getAccountCodeFmPaymentDetailAccount(temp));
				if (temp.getAccountCode() != 0) {
					temp.setAccountName(masterUtilitiesService.getMasterDescription(203, temp.getAccountCode()));
				}
				mainList.add(temp);
				break;
			// Types not listed above are dropped; every type that getFilledList produces has a
			// case of its own.
			default:
				break;
			}
		}

		return mainList;
	}

	/**
	 * Stores one account mapping under the full composite key. It either returns true or throws,
	 * and the rollbackFor setting makes any exception roll the transaction back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean saveOrUpdateAccountForFixAccountSetting(int paymentTypeCode, int paymentSubTypeCode, int paymentEntityCode, int accountCode, String tag) {
		boolean flag = false;
		PaymentDetailAccount paymentDetailAccount = new PaymentDetailAccount();

		PaymentDetailAccountId paymentDetailAccountId = new PaymentDetailAccountId();
		// The key is scoped to the company and tenant of the current tenant identity, the same
		// scope used when reading.
		paymentDetailAccountId.setCompcode(documentDataRepository.getTenantIdentity().getCompCode());
		paymentDetailAccountId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		// Both type codes are narrowed to byte, just as they are in the lookup query, so reads and
		// writes agree on the key. For example, 54 stays 54, but a value above 127 would wrap (200
		// becomes -56).
		paymentDetailAccountId.setPaymentType((byte) paymentTypeCode);
		paymentDetailAccountId.setPaymentSubType((byte) paymentSubTypeCode);
		// This is 0 for single rows, or the SecondaryMaster masterCode for expanded rows.
		paymentDetailAccountId.setPaymentEntityCode(paymentEntityCode);

		paymentDetailAccount.setId(paymentDetailAccountId);

		paymentDetailAccount.setAccountCode(accountCode);
		paymentDetailAccount.setTag(tag);

		try {
			// flag becomes true only after the repository call completes without an exception.
			documentDataRepository.saveOrUpdate(paymentDetailAccount);
			flag = true;
		} catch (HibernateException ex) {
			// The HibernateException is wrapped in AcmeException, which is thrown without a throws
			// clause and is therefore unchecked. Under rollbackFor = Exception.class it rolls back
			// the surrounding transaction, which includes every save made by the bulk method.
			throw new AcmeException("Record not updated in Payment Detail Account." + ex);

		}
		return flag;
	}

	/**
	 * Private method for creation of filled List
	 * 
	 * @return List
	 */
	private List<FixAccountSettingModel> getFilledList() {

		// A new list and a new model for every row are built on each call, because the caller
		// mutates these rows. Rows of type 51 and above carry a tag; rows 1 to 8 have none set
		// here.
		List<FixAccountSettingModel> list = new ArrayList<>();

		FixAccountSettingModel model = new FixAccountSettingModel();

		model.setPaymentTypeCode(1);
		model.setPaymentTypeDesc("Cash");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		list.add(model);

		// Each entry needs its own instance, because the list stores references; reusing one
		// object would make every entry the same row.
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(3);
		model.setPaymentTypeDesc("Credit Card");
		model.setPaymentSubTypeCode(1);
		model.setPaymentSubTypeDesc("Credit Card Master");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(3);
		model.setPaymentTypeDesc("Credit Card");
		model.setPaymentSubTypeCode(2);
		model.setPaymentSubTypeDesc("Card Charges or commissionn");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(4);
		model.setPaymentTypeDesc("Cheque");
		model.setPaymentSubTypeCode(1);
		model.setPaymentSubTypeDesc("Cheque In Hand For Sales");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(4);
		model.setPaymentTypeDesc("Cheque");
		model.setPaymentSubTypeCode(2);
		model.setPaymentSubTypeDesc("Cheque In hand For Advance");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(5);
		model.setPaymentTypeDesc("Gift Voucher");
		// Subtype codes for gift vouchers come from the ordinals of GiftVoucherSubType, so
		// reordering that enum changes the subtype that is stored and looked up.
		model.setPaymentSubTypeCode(GiftVoucherSubType.OURS.ordinal());
		model.setPaymentSubTypeDesc("Our Gift Voucher");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(5);
		model.setPaymentTypeDesc("Gift Voucher");
		model.setPaymentSubTypeCode(GiftVoucherSubType.EXTRENAL.ordinal());
		model.setPaymentSubTypeDesc("External Gift Voucher");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(6);
		model.setPaymentTypeDesc("Adjust In Bill");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(8);
		model.setPaymentTypeDesc("Foreign Currency");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(51);
		model.setPaymentTypeDesc("Round Off");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("RoundOff");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(52);
		model.setPaymentTypeDesc("Customer Advance");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("CustomerAdvance");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(53);
		model.setPaymentTypeDesc("Tax Collected At Source");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("TCS");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(54);
		model.setPaymentTypeDesc("Saving Scheme");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("SavingScheme");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(55);
		model.setPaymentTypeDesc("GST On Advance Control A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvCtrl");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(56);
		model.setPaymentTypeDesc("GST On Advance Payable SGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvPaySGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(57);
		model.setPaymentTypeDesc("GST On Advance Payable CGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvPayCGST");
		list.add(model);

		// Types 69 and 70 sit after 57 in this list, and 67 and 68 after 64. The position in this
		// list, not the type code, sets the display order.
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(69);
		model.setPaymentTypeDesc("GST On Advance Payable IGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvPayIGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(70);
		model.setPaymentTypeDesc("GST On Advance Receivable IGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvRecIGST");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(58);
		model.setPaymentTypeDesc("GST On Advance Rec SGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvRecSGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(59);
		model.setPaymentTypeDesc("GST On Advance Rec CGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTAdvRecCGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(60);
		model.setPaymentTypeDesc("GST On Scheme Control A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemeCtrl");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(61);
		model.setPaymentTypeDesc("GST On Scheme SGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemePaySGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(62);
		model.setPaymentTypeDesc("GST On Scheme CGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemePayCGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(63);
		model.setPaymentTypeDesc("GST On Scheme Rec SGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemeRecSGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(64);
		model.setPaymentTypeDesc("GST On Scheme Rec CGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemeRecCGST");
		list.add(model);

		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(67);
		model.setPaymentTypeDesc("GST On Scheme IGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemePayIGST");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(68);
		model.setPaymentTypeDesc("GST On Scheme Rec IGST A/c");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("GSTSchemeRecIGST");
		list.add(model);
		
		// The two advance rows come last, so they appear at the end of the listing.
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(65);
		model.setPaymentTypeDesc("Silver Advance");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("SilverAdvance");
		list.add(model);
		model = new FixAccountSettingModel();
		model.setPaymentTypeCode(66);
		model.setPaymentTypeDesc("Platinum Advance");
		model.setPaymentSubTypeCode(0);
		model.setPaymentSubTypeDesc("-Not Applicable-");
		model.setTag("PlatinumAdvance");
		list.add(model);

		return list;

	}

	/**
	 * Method for fetch payment sub type master table
	 * 
	 * @param masterType
	 * @param tag
	 * @return List
	 */
	private List<FixAccountSettingModel> getEntityCodeAndDesc(int masterType, String tag) {

		// Returns the active entries of one SecondaryMaster type as partly filled rows. Each row
		// carries the master code as its entity code, the description (or an empty string), and
		// the given tag.
		List<FixAccountSettingModel> entityList = new ArrayList<>();
		StringBuilder queryString = null;
		boolean cancelFlag = false;

		queryString = new StringBuilder(260);
		// The aliases must match FixAccountSettingModel property names for aliasToBean to fill
		// them. The trimmed tag is embedded as a literal, so every returned row carries the same
		// tag.
		queryString.append(" SELECT masterCode AS paymentEntityCode, COALESCE(description,'') AS paymentEntityDesc,'" + tag.trim() + "' As tag")
				.append(" FROM SecondaryMaster  WHERE compCode =:compCode and tenantCode =:tenantCode and masterType =:masterType and cancelFlag =:cancelFlag");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", masterType);
		// cancelFlag false limits the result to master entries that are not cancelled.
		hqlQuery.setParameter("cancelFlag", cancelFlag);

		hqlQuery.setResultTransformer(Transformers.aliasToBean(FixAccountSettingModel.class));

		// Query.list is untyped; the rows are FixAccountSettingModel instances because of the
		// result transformer.
		entityList = hqlQuery.list();

		if (!entityList.isEmpty()) {
			return entityList;
		}

		// Callers always receive a non-null list: the query result when it has rows, otherwise a
		// new empty list.
		return new ArrayList<FixAccountSettingModel>();

	}

	/**
	 * Method for fetch account code from payment detail account
	 * 
	 * @param temp
	 * @return int
	 */
	private int getAccountCodeFmPaymentDetailAccount(FixAccountSettingModel temp) {

		// 0 stands for both "no mapping row" and "mapping with a null account", because of the
		// coalesce in the query.
		int accountCode = 0;

		StringBuilder queryString;
		queryString = new StringBuilder(160);

		queryString.append(" SELECT  coalesce(accountCode,0) AS accountCode").append(" FROM  PaymentDetailAccount ");

		// The filter covers every column of the composite id, so at most one row can match, which
		// is what uniqueResult expects.
		queryString.append(
				" where id.compcode =:compCode  and id.tenantCode =:tenantCode  and id.paymentType =:paymentType  and id.paymentSubType =:paymentSubType  and id.paymentEntityCode =:paymentEntityCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		// The byte casts match the key types written by saveOrUpdateAccountForFixAccountSetting.
		// For example, the Round Off row is looked up as (company, tenant, 51, 0, 0).
		hqlQuery.setParameter("paymentType", (byte) temp.getPaymentTypeCode());
		hqlQuery.setParameter("paymentSubType", (byte) temp.getPaymentSubTypeCode());
		hqlQuery.setParameter("paymentEntityCode", temp.getPaymentEntityCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		Object result = hqlQuery.uniqueResult();

		if (result != null) {
			// The value is parsed through its text form; for example, a result of 4021 becomes
			// "4021" and then the int 4021.
			accountCode = Integer.parseInt(result.toString());
		}

		return accountCode;

	}

	/**
	 * Private method for setting all details for each payment sub type from filllist
	 * 
	 * @param entityList
	 * @param temp
	 * @return List
	 */
	private List<FixAccountSettingModel> fillMainList(List<FixAccountSettingModel> entityList, FixAccountSettingModel temp) {
		// Completes the rows returned by getEntityCodeAndDesc and gives each its own account code
		// and name. The result keeps the order of the query result.
		List<FixAccountSettingModel> mainList = new ArrayList<FixAccountSettingModel>();

		int accountCode = 0;

		for (FixAccountSettingModel fixAccountSettingModel : entityList) {
			FixAccountSettingModel model = new FixAccountSettingModel();

			// The query rows themselves are modified and returned; the new instance created above
			// is discarded.
			model = fixAccountSettingModel;

			// Only the type and subtype codes and descriptions come from the template; the entity
			// code and tag set by the query stay as they are.
			model.setPaymentTypeCode(temp.getPaymentTypeCode());
			model.setPaymentSubTypeCode(temp.getPaymentSubTypeCode());
			model.setPaymentSubTypeDesc(temp.getPaymentSubTypeDesc());
			model.setPaymentTypeDesc(temp.getPaymentTypeDesc());

			// The lookup key here uses the entity's master code, so each card, voucher or scheme
			// entry can map to a different account.
			accountCode = getAccountCodeFmPaymentDetailAccount(model);

			// A zero result leaves the account code that aliasToBean set, since the query supplies
			// no accountCode alias.
			if (accountCode != 0) {
				model.setAccountCode(accountCode);
			}

			if (model.getAccountCode() != 0) {
				model.setAccountName(masterUtilitiesService
						.getMasterDescription(MasterTypes.MASTER_ACCOUNT, model.getAccountCode(), MasterTable.PRIME_MASTER));
			}

			mainList.add(model);
		}

		return mainList;

	}

	/**
	 * Assigns one account to every active master entry of the matching type that has no mapping
	 * yet; entries that already have a mapping are left unchanged.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean saveOrUpdateAllAccountForFixAccountSetting(int paymentTypeCode, int paymentSubTypeCode, int accountCode, String tag) {

		List<Integer> masterCode = new ArrayList<>();
		boolean flag = false;
		boolean flagForAll = true;
		// The left join on the full key finds existing mappings, and
		// coalesce(p.id.paymentEntityCode, 0) = 0 keeps only the master entries that found no
		// match.
		String queryString = " SELECT c.masterCode As masterCode  FROM  SecondaryMaster c LEFT JOIN  PaymentDetailAccount p  ON p.id.compcode=c.compCode AND  p.id.tenantCode = c.tenantCode  AND p.id.paymentType =:paymentType  AND p.id.paymentSubType =:paymentSubType  AND p.id.paymentEntityCode  =c.masterCode  WHERE c.masterType=:masterType AND  c.cancelFlag=0 "
				+ "and c.compCode =:compCode  and c.tenantCode =:tenantCode and  coalesce(p.id.paymentEntityCode,0) = 0 ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("paymentType", (byte) paymentTypeCode);
		hqlQuery.setParameter("paymentSubType", (byte) paymentSubTypeCode);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		// masterType is chosen from the same type and subtype pairs that getFixAccountSettingList
		// expands into per-entry rows.
		if (paymentTypeCode == 3) {
			if (paymentSubTypeCode == 1) {
				hqlQuery.setParameter("masterType", MasterTypes.MASTER_CREDITCARD);
			}
		} else if (paymentTypeCode == 5) {
			if (paymentSubTypeCode == GiftVoucherSubType.OURS.ordinal()) {
				hqlQuery.setParameter("masterType", 503);
			} else if (paymentSubTypeCode == GiftVoucherSubType.EXTRENAL.ordinal()) {
				hqlQuery.setParameter("masterType", MasterTypes.MASTER_EXTERNALGIFTVOUCHE);
			}
		} else if (paymentTypeCode == 54) {
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_SAVING_SCHEME);
		}
		masterCode = hqlQuery.list();

		if (!masterCode.isEmpty()) {
			// Each save is a call within this class, so it runs inside this method's transaction.
			// An exception from any entry rolls back all the entries saved before it.
			for (Integer paymentEntityCode : masterCode) {
				flag = saveOrUpdateAccountForFixAccountSetting(paymentTypeCode, paymentSubTypeCode, paymentEntityCode, accountCode, tag);
				if (!flag) {
					flagForAll = false;
				}
			}
		}

		// The result is also true when no entry lacked a mapping, so a true result does not mean
		// that anything was written.
		return flagForAll;
	}

}
