/*
 * Builds Pine Labs cloud API endpoint URLs by appending an operation path to a base URL. The base
 * is a fixed address when the pineLabDevMode property is true, and otherwise a field of the card
 * swipe machine provider master record for the current tenant and company.
 */
package com.acme.document.service.cardPayment;

import com.acme.document.core.constant.PineLabApi;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PineLabUrlHelperService {

	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * The placeholder has no default, so the property must be defined for the bean to start.
	 */
	@Value("${pineLabDevMode}")
	private Boolean pineLabDevMode;

	public String getBasePineLabUrl(int masterCode) {
		if (pineLabDevMode) {
			return "https://www.plutuscloudserviceuat.in:8201/API/CloudBasedIntegration/V1";
		} else {

			// base url is field 5 of the card swipe device provider master (224)
			String url = masterUtilitiesService.getMasterFieldValue(
					documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(),
					MasterTypes.CARD_SWIPE_MACHINE_PROVIDER, masterCode,
					5);

			return url;
		}
	}

	/**
	 * Only selector 1 builds a URL; any other id, or an operation without a path, returns an empty
	 * string. A null or empty base is returned as is, so callers must check for both.
	 */
	public String getPineLabApiUrl(int id, PineLabApi ApiId, int masterCode) {
		String url = "";
		switch (id) {
		case 1:
			String base_url = getBasePineLabUrl(masterCode);
			if (base_url == null || base_url.length() == 0)
				return base_url;

			switch (ApiId) {
			case UPLOAD_TRANSACTION:
				url = base_url + "/UploadBilledTransaction";
				break;
			case TRANSACTION_STATUS:
				url = base_url + "/GetCloudBasedTxnStatus";
				break;
			case CANCEL_TRANSACTION:
				url = base_url + "/CancelTransaction";
				break;
			default:
				return url;
			}
		}
		return url;
	}

	public String getMasterUrl() {
		return "";
	}
}
