/*
 * Checks a customer input model one field at a time and reports the first failure as an error code
 * and message in a ValidatorVm instead of throwing. validateCustomerMasterFields runs the checks
 * in a fixed order: required name, city and state, then address lengths, then format checks on
 * optional PAN, Aadhaar and GSTIN values. Those format checks call the static regex helpers below.
 * Code 0 with a null message means every check passed, and any exception is caught and turned into
 * code 1001 carrying the exception text.
 */
package com.acme.document.service.nativeclient;

import com.acme.document.core.nativeclient.ErrorMessages;
import com.acme.document.core.nativeclient.VerhoeffAlgorithm;
import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.data.nativeclient.model.ValidatorVm;

import java.util.regex.Pattern;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>This is Service Class contains all customer master validation Service.</p>
 */
@Service
public class CustomerValidatorServiceImpl implements CustomerValidatorService {

	/** holds value of PAN Regex. */
	public static final String PAN = "[A-Z]{5}\\d{4}[A-Z]{1}";

	/** holds value of GSTIN Format Regex. */
	public static final String GSTINFORMAT_REGEX = "[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[0-9a-zA-Z]{1}[0-9a-zA-Z]{1}";

	/** holds value of MobileNo Regex. */
	public static final String MOBILE_NO = "^[789]\\d{9}$";

	/**
	 * Validate customer master fields.
	 *
	 * @param vm the vm
	 * @return Instance of ValidatorVm having Error Details
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public ValidatorVm validateCustomerMasterFields(CustomerInputVm vm) {
		// One result object is filled by whichever branch returns first; result is set to null in
		// every branch.
		ValidatorVm validatorVm = new ValidatorVm();
		try {
			if (vm == null || vm.equals("")) {
				validatorVm.setErrorCode(ErrorMessages.INVALID_DATA);
				validatorVm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.INVALID_DATA, 0, ""));
				validatorVm.setResult(null);
				return validatorVm;
			}

			// Name, city and state are required: null and the empty string fail, but a string of
			// only spaces passes.
			if (vm.getName() == null || vm.getName().equals("")) {
				validatorVm.setErrorCode(1001);
				validatorVm.setErrorMsg("Error While Adding Customer Details : Customer Name Cannot be Null or Empty");
				validatorVm.setResult(null);
				return validatorVm;
			}

			if (vm.getCity() == null || vm.getCity().equals("")) {
				validatorVm.setErrorCode(1001);
				validatorVm.setErrorMsg("Error While Adding Customer Details : Customer City Cannot be Null or Empty");
				validatorVm.setResult(null);
				return validatorVm;
			}

			if (vm.getState() == null || vm.getState().equals("")) {
				validatorVm.setErrorCode(1001);
				validatorVm.setErrorMsg("Error While Adding Customer Details : Customer State Cannot be Null or Empty");
				validatorVm.setResult(null);
				return validatorVm;
			}

			// Address lines are optional, so null passes; only a length above 45 characters fails,
			// so 45 is still accepted.
			if (vm.getAddress1() != null && vm.getAddress1().length() > 45) {
				validatorVm.setErrorCode(ErrorMessages.INVALID_ADDRESS);
				validatorVm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.INVALID_ADDRESS, 0, ""));
				validatorVm.setResult(null);
				return validatorVm;
			}

			if (vm.getAddress2() != null && vm.getAddress2().length() > 45) {
				validatorVm.setErrorCode(ErrorMessages.INVALID_ADDRESS);
				validatorVm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.INVALID_ADDRESS, 0, ""));
				validatorVm.setResult(null);
				return validatorVm;
			}

			// PAN, Aadhaar and GSTIN are checked only when present and non-empty, so an absent
			// value is not an error.
			if (vm.getPanNo() != null && !vm.getPanNo().equals("") && !validatePanNo(vm.getPanNo())) {
				validatorVm.setErrorCode(ErrorMessages.INVALID_PAN);
				validatorVm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.INVALID_PAN, 0, ""));
				validatorVm.setResult(null);
				return validatorVm;
			}

			// A 12-digit value can still fail here, because validateAadharNumber also needs
			// VerhoeffAlgorithm.validateVerhoeff to accept it.
			if (vm.getAdharNo() != null && !vm.getAdharNo().equals("") && !validateAadharNumber(vm.getAdharNo())) {
				validatorVm.setErrorCode(ErrorMessages.INVALID_ADHAR_CARD_NO);
				validatorVm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.INVALID_ADHAR_CARD_NO, 0, ""));
				validatorVm.setResult(null);
				return validatorVm;
			}

			// Unlike the PAN and Aadhaar branches, this one uses the literal code 1001 and its own
			// message rather than an ErrorMessages entry.
			if (vm.getGstnNo() != null && !vm.getGstnNo().equals("") && !validGSTIN(vm.getGstnNo())) {
				validatorVm.setErrorCode(1001);
				validatorVm.setErrorMsg("Error While Adding Customer Details : Customer GSTN No. Not Valid");
				validatorVm.setResult(null);
				return validatorVm;
			}

			// Reached only when no check returned early; error code 0 marks success.
			validatorVm.setErrorCode(0);
			validatorVm.setErrorMsg(null);
			validatorVm.setResult(null);
			return validatorVm;

		} catch (Exception e) {
			// A runtime failure inside any check ends up here and is reported as code 1001 with
			// the exception message appended.
			validatorVm.setErrorCode(1001);
			validatorVm.setErrorMsg("Error While Adding Customer Details : " + e.getMessage());
			validatorVm.setResult(null);
			return validatorVm;
		}
	}

	/**
	 * Valid GSTIN.
	 *
	 * @param gstin the gstin
	 * @return true, if valid
	 * @throws Exception the exception
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public static boolean validGSTIN(String gstin) throws Exception {

		// The format is 15 characters: two digits, five letters, four digits, one letter, one
		// character from 1-9 or a letter, then two letters or digits.
		if (checkPattern(gstin, GSTINFORMAT_REGEX)) {
			return true;
		}
		return false;
	}

	/**
	 * Check pattern.
	 *
	 * @param inputval the inputval
	 * @param regxpatrn the regxpatrn
	 * @return true, if successful
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public static boolean checkPattern(String inputval, String regxpatrn) {
		boolean result = false;
		// The input is trimmed before matching, so surrounding spaces pass the GSTIN check, while
		// the PAN and Aadhaar checks match the raw string.
		if (inputval.trim().matches(regxpatrn)) {
			result = true;
		}
		return result;
	}

	/**
	 * Validate aadhar number.
	 *
	 * @param aadharNumber the aadhar number
	 * @return true, if successful
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public static boolean validateAadharNumber(String aadharNumber) {
		boolean isValidAadhar;
		// The value must be exactly twelve digits; only then is the checksum routine called, and
		// its answer becomes the result.
		Pattern aadharPattern = Pattern.compile("\\d{12}");
		isValidAadhar = aadharPattern.matcher(aadharNumber).matches();
		if (isValidAadhar) {
	    	  isValidAadhar = VerhoeffAlgorithm.validateVerhoeff(aadharNumber);
		}
		return isValidAadhar;

	}

	/**
	 * Validate pan no.
	 *
	 * @param panNo the pan no
	 * @return true, if successful
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public static boolean validatePanNo(String panNo) {
		// Five upper-case letters, four digits and one upper-case letter, for example
		// "ABCDE1234F"; lower-case letters fail.
		Pattern panPattern = Pattern.compile(PAN);
		return panPattern.matcher(panNo).matches();
	}

	/**
	 * Mobile validation.
	 *
	 * @param mobileNo the mobile no
	 * @return true, if successful
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public static boolean validateMobileNo(String mobileNo) {
		// Ten digits whose first digit is 7, 8 or 9; a leading country code or a space makes it
		// fail.
		Pattern mobilePattern = Pattern.compile(MOBILE_NO);
		return mobilePattern.matcher(mobileNo).matches();
	}

}
