package com.acme.document.service.master.validator;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;

import java.util.List;
import java.util.Map;

/**
 * Provides methods for validations of Master Service.
 */
public interface MasterValidator {

  /**
   * Validate the master code if it is a unique.
   *
   * @param fieldDefinitionId Details of the field.
   * @param masterCode An integer that stores the master code.
   * @param masterType An integer that stores the master type.
   * @param mainTableOwnCode A string which stores the main table's own code.
   * @param masterTable A member of enum that stores the master table information.
   * @return true if master code is valid and unique.
   */
  boolean checkForDuplicate(MasterFieldDefinitionId fieldDefinitionId, int masterCode, int masterType,
      String mainTableOwnCode, MasterTable masterTable);

  /**
   * Checks the level no is zero for tree master.
   *
   * @param levelNo An integer that stores the level no.
   * @param ownCode An integer that stores the own code.
   * @param operationType A member of enum that stores the operation type information.
   * @return true if level no. is zero.
   */
  boolean checkForLevelNo(int levelNo, int ownCode, OperationType operationType);

  /**
   * Check if the field value is in max range.
   *
   * @param masterFieldDefinitionId Details of the field.
   * @param fieldValue A string that stores the field value.
   * @param tableName A member of enum that stores the table information.
   * @return true if field value is correct.
   */
  boolean checkForMaxValue(MasterFieldDefinitionId masterFieldDefinitionId, String fieldValue, MasterTable tableName);

  /**
   * Check if the field value is in min range.
   *
   * @param masterFieldDefinitionId Details of the field.
   * @param fieldValue Value of the field.
   * @param masterTable A member of enum that stores the master table information.
   * @return true if field value is correct.
   */
  boolean checkForMinValue(MasterFieldDefinitionId masterFieldDefinitionId, String fieldValue, MasterTable masterTable);

  /**
   * Validates the master value.
   *
   * @param fieldDefinitionId Details of the field.
   * @param masterType An integer that stores the master type.
   * @param ownCode An integer that stores the own code.
   * @param fieldValue Value of the field.
   * @param masterTable A member of enum that stores the master table information.
   * @param listOfValidationMessage List of validation messages.
   * @return result of the duplicate check.
   */
  boolean ensureDuplicate(MasterFieldDefinitionId fieldDefinitionId, int masterType, int ownCode, String fieldValue,
      MasterTable masterTable, List<String> listOfValidationMessage);

  /**
   * Validates the field values using the field details.
   *
   * @param fieldDefinitionId Details of the field.
   * @param masterType An integer that stores the master type.
   * @param requiredLength An integer that stores the required length.
   * @param fieldValue Value of the field.
   * @param masterTable A member of enum that stores the master table information.
   * @param operationType A member of enum that stores the operation type information.
   */
  void validateUsingFieldDetails(MasterFieldDefinitionId fieldDefinitionId, int masterType, int requiredLength,
      String fieldValue, MasterTable masterTable, OperationType operationType);

  /**
   * Validator function for the master object.
   *
   * @param masterEntity Master Entity.
   * @param masterTable Details of the master table.
   * @param operationType Type of operation.
   * @return list of validation messages.
   */
  List<String> validator(Object masterEntity, MasterTable masterTable, OperationType operationType);

  /**
   * Validates the cancel flag.
   *
   * @param operationType Type of the operation.
   * @param masterType Type of the master.
   * @param masterCode Code of the master.
   * @param masterTable Details of the master table.
   * @return result of the validation.
   */
  boolean validationBasedOnCancelflag(OperationType operationType, int masterType, int masterCode,
      MasterTable masterTable);

  /**
   * Fetches the list of validation message.
   *
   * @return Validation message list.
   */
  List<String> getListOfValidationMessage();

  /**
   * Validator function for the delete, cancel and restore operation.
   *
   * @param operationType Type of operation.
   * @param masterType Type of the master.
   * @param masterCode Code of the master.
   * @param masterTable Details of the master table.
   * @return list of validation messages.
   */
  List<String> validatorForDeleteAndCancelAndRestoreOperation(OperationType operationType, int masterType,
      int masterCode, MasterTable masterTable);

  /**
   * Get the count of master duplicate field value.
   *
   * @param paramValues Parameter values.
   * @return long.
   */
  long getMasterDuplicateFieldValueCount(Map<String, Object> paramValues);
}
