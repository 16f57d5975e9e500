package com.acme.common.service.olocker.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A certificate of an insured ornament, as sent to the ornament-insurance API. None is known yet, so it goes out as an empty
 * object (the annotation lets Jackson write a bean without properties).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JewelleryCertificateDetailsListVm {
}
