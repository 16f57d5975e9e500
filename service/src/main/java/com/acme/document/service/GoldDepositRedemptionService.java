/*
 * Contract for processing a gold deposit redemption, taking and returning a details model.
 */
package com.acme.document.service;

import com.acme.common.service.model.GoldDepositRedemptionDetailsModel;

public interface GoldDepositRedemptionService {
    GoldDepositRedemptionDetailsModel processGoldDepositRedemption(GoldDepositRedemptionDetailsModel goldDepositRedemption);

}
