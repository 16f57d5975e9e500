/*
 * Loads the answers configured for a module, turns six known settings into a map of code and
 * description entries, and checks that the referenced locations and document masters exist.
 * getConfiguration drives the flow: getConfigAns fills the shared map and the ConfigurationVm one
 * answer at a time. Then checkDocumentMasterCode checks completeness, calls getLocations and looks
 * up four DocMaster records. Each failure is reported by setting msgToClient on the returned
 * ConfigurationVm, and each step continues only while that message is null or empty. The class
 * also copies scheme settings into a PDC view model according to the scheme flag, and checks
 * dd/MM/yyyy date strings.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.ConfigurationVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.data.repository.SCMDataRepository;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>This is Service Class contains all user configuration Service.</p>
 */
@Service
public class UserConfigurationServiceImpl extends BaseTransactionServiceForDocument implements UserConfigurationService {

    /** holds value of ModulesWidgetsService. */
    private ModulesWidgetsService modulesWidgetsService;

    /**
     * Used to look up the four DocMaster records by their configured codes.
     */
    private DocumentDataRepository documentDataRepository;

    /**
     * Supplies the stored location description that each configured location description is
     * compared with.
     */
    private MasterUtilitiesService masterUtility;

    private SCMDataRepository scmDataRepository;

    /**
     * Constructor injection.
     *
     * @param modulesWidgetsService
     *            the modules widgets service
     * @param documentDataRepository
     *            the document data repository
     * @param masterUtility
     *            the master utility
     *
     */
    @Autowired
    public UserConfigurationServiceImpl(ModulesWidgetsService modulesWidgetsService, DocumentDataRepository documentDataRepository,
                                MasterUtilitiesService masterUtility) {
    this.modulesWidgetsService = modulesWidgetsService;
    this.documentDataRepository = documentDataRepository;
    this.masterUtility = masterUtility;
    }

    /**
     * Get Configuration.
     *
     * @param moduleCode the module code
     * @return ConfigurationVm
     */
    @Override
    public ConfigurationVm getConfiguration(int moduleCode) {

        List<ModuleUserConfigAns> configurationAns = new ArrayList<>();
        Map<String, Object> mapOfAns = new HashMap<>();
        ConfigurationVm configurationVm = new ConfigurationVm();
        configurationAns = modulesWidgetsService
                .getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleCode);
        // With no answers at all, the map is never built, so the answer is set to null alongside
        // the message.
        if (configurationAns.isEmpty()) {
            configurationVm.setMsgToClient(
                    "Please Set All Configuration Details Against Native Client Application Module");
            configurationVm.setAnswer(null);
            return configurationVm;
        }

        // Answers are processed in the order the widgets service returns them; the first unknown
        // short name sets a message and stops the loop, so later answers are not added to the map.
        for (ModuleUserConfigAns moduleConfigAns : configurationAns) {
            configurationVm = getConfigAns(mapOfAns, moduleConfigAns, configurationVm);
            //if the config settings have any issue it will return immediately to caller
            if(configurationVm.getMsgToClient() != null){
              break;
            }
        }
        //if no error then we will check the validity of master code
        if (configurationVm.getMsgToClient() == null || configurationVm.getMsgToClient().isEmpty()) {
          configurationVm = checkDocumentMasterCode(mapOfAns, configurationVm);
        }
        return configurationVm;
    }

    /**
     * Gets the config ans based on the short name of moduleConfigAns.
     *
     * @param mapOfAns the map of answers
     * @param moduleConfigAns the module config answer
     * @param configurationVm the configuration vm
     * @return the Configuration
     */
    private ConfigurationVm getConfigAns(Map<String, Object> mapOfAns,
            ModuleUserConfigAns moduleConfigAns, ConfigurationVm configurationVm) {

      // Six short names are recognised, matched without regard to case; each adds one key for its
      // numeric code and one for its description.
      boolean matchFlag = false;
      StringBuilder configCodeKey = new StringBuilder();
      StringBuilder configKey = new StringBuilder();
        if (moduleConfigAns.getShortName().equalsIgnoreCase("orderMasterCodeSD")) {
            configCodeKey.append("orderMasterCodeSD");
            configKey.append("orderMasterSD");
            matchFlag = true;
        }

        if (moduleConfigAns.getShortName().equalsIgnoreCase("instmtMasterCodeSD")) {
          configCodeKey.append("instmtMasterCodeSD");
          configKey.append("instMasterSD");
          matchFlag = true;
        }

        if (moduleConfigAns.getShortName().equalsIgnoreCase("locationCodeSD")) {
          configCodeKey.append("locationCodeSD");
          configKey.append("locationDescSD");
          matchFlag = true;
        }

        if (moduleConfigAns.getShortName().equalsIgnoreCase("orderMasterCodeKB")) {
          configCodeKey.append("orderMasterCodeKB");
          configKey.append("orderMasterKB");
          matchFlag = true;
        }

        // The short name instmtMasterCodeKB is stored under the key instMasterCodeKB, which is the
        // key checkDocumentMasterCode reads back.
        if (moduleConfigAns.getShortName().equalsIgnoreCase("instmtMasterCodeKB")) {
          configCodeKey.append("instMasterCodeKB");
          configKey.append("instMasterKB");
          matchFlag = true;
        }

        if (moduleConfigAns.getShortName().equalsIgnoreCase("locationCodeKB")) {
          configCodeKey.append("locationCodeKB");
          configKey.append("locationDescKB");
          matchFlag = true;
        }

        if (!matchFlag) {
        	configurationVm.setMsgToClient("Please check "+moduleConfigAns.getShortName()+" Details values not Set");
        	return configurationVm;
        }

        // The answer value must parse as an integer; otherwise NumberFormatException is thrown,
        // and nothing in this class catches it.
        mapOfAns.put(configCodeKey.toString(),
                Integer.valueOf(moduleConfigAns.getAnswerValue()));
        mapOfAns.put(configKey.toString(),
                moduleConfigAns.getAnswerLookupValue().toString());
        // The same map is placed on the view model after every answer; a repeated short name
        // overwrites its two earlier keys, so the map does not grow.
        configurationVm.setAnswer(mapOfAns);
        return configurationVm;
    }

    /**
     * Check locations and document master codes.
     *
     * @return ConfigurationVm
     */
    private ConfigurationVm checkDocumentMasterCode(Map<String, Object> mapOfAns, ConfigurationVm configurationVm) {
    	// Twelve is six settings times two keys; for example, if only five settings were
    	// configured the map holds 10 entries and the request stops here.
    	if (mapOfAns.size() < 12) {
    		configurationVm.setMsgToClient(
    				"Please Set All Configuration Details Against Native Client Application Module");
    		return configurationVm;
    	}
    	// The location check runs first, and its message, if any, is already on the view model
    	// when it returns false.
    	Boolean validLocFlag = getLocations(mapOfAns,configurationVm);
    	if(validLocFlag) {
    		// Codes were stored as Integer and are turned back into int through toString and
    		// parseInt.
    		int DocMasterCodeSD = Integer.parseInt(mapOfAns.get("orderMasterCodeSD").toString());
    		String DocMasterDescSD = mapOfAns.get("orderMasterSD").toString();
    		// The masters are checked in the order SD order, SD instalment, KB order, KB
    		// instalment, and the first one not found stops the checks with a message naming its
    		// configured description.
    		DocMaster docMasterSD = documentDataRepository.getById(DocMaster.class, DocMasterCodeSD);
    		 if(docMasterSD == null) {
    			 configurationVm.setMsgToClient("Doc Master Related to Given "+DocMasterDescSD+" Document Not Found");
         		 return configurationVm;
    		 }

    		int InstDocMasterCodeSD = Integer.parseInt(mapOfAns.get("instmtMasterCodeSD").toString());
    		String InstDocMasterDescSD = mapOfAns.get("instMasterSD").toString();
    		DocMaster docMasterForInst = documentDataRepository.getById(DocMaster.class, InstDocMasterCodeSD);
   		 if(docMasterForInst == null) {
   			 configurationVm.setMsgToClient("Doc Master Related to Given "+InstDocMasterDescSD+" Document Not Found");
        		 return configurationVm;
   		 }

   		int DocMasterCodeKB = Integer.parseInt(mapOfAns.get("orderMasterCodeKB").toString());
		String DocMasterDescKB = mapOfAns.get("orderMasterKB").toString();
		DocMaster docMasterKB = documentDataRepository.getById(DocMaster.class, DocMasterCodeKB);
		 if(docMasterKB == null) {
			 configurationVm.setMsgToClient("Doc Master Related to Given "+DocMasterDescKB+" Document Not Found,Please Check Module Configurations");
     		 return configurationVm;
		 }

		int InstDocMasterCodeKB = Integer.parseInt(mapOfAns.get("instMasterCodeKB").toString());
		String InstDocMasterDescKB = mapOfAns.get("instMasterKB").toString();
		DocMaster docMasterForInstKB = documentDataRepository.getById(DocMaster.class, InstDocMasterCodeKB);
		 if(docMasterForInstKB == null) {
			 configurationVm.setMsgToClient("Doc Master Related to Given "+InstDocMasterDescKB+" Document Not Found,Please Check Module Configurations");
     		 return configurationVm;
		 }

    	}else {
        	configurationVm.setMsgToClient("Location Not Set ,Please Set Location in Module Configurations");
        	return configurationVm;
    	}
    	// Reached only when every lookup found a record, leaving msgToClient null so callers treat
    	// the configuration as valid.
    	return configurationVm;
    }

    /**
     * Check location code.
     *
     * @return boolean
     */
    private Boolean getLocations(Map<String, Object> mapOfAns, ConfigurationVm configurationVm) {
    	// The SD location is checked before the KB location, and both checks always run.
    	int locationCodeSD = Integer.parseInt(mapOfAns.get("locationCodeSD").toString());
    	String locationMasterDescSD = mapOfAns.get("locationDescSD").toString();

    	String masterDescForSD = masterUtility.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCodeSD, MasterTable.PRIME_MASTER);
        // A configured code counts as valid only if the master description stored for that code
        // equals the configured description, ignoring case.
        if(!masterDescForSD.equalsIgnoreCase(locationMasterDescSD)) {
        	configurationVm.setMsgToClient("LocationCode For Cash Scheme Not Present,Please Check Module Configuration");
        }

        int locationCodeKB = Integer.parseInt(mapOfAns.get("locationCodeKB").toString());
        String locationMasterDescKB = mapOfAns.get("locationDescKB").toString();

    	String masterDescForKB = masterUtility.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCodeKB, MasterTable.PRIME_MASTER);
        if(!masterDescForKB.equalsIgnoreCase(locationMasterDescKB)) {
        	// When both locations fail, this message replaces the SD one, so only the KB failure
        	// reaches the client.
        	configurationVm.setMsgToClient("LocationCode For Metal Scheme Not Present,Please Check Module Configuration");
        }

        // The result comes from the message on the view model, so a message already set before
        // this call also makes it return false.
        if(configurationVm.getMsgToClient() != null && !configurationVm.getMsgToClient().isEmpty()) {
        	return false;
        }else {
        	return true;
        }
    }

    /**
     * This method  assign all initial booking,master code related details
     * to modelview of pdc from another module.
     *
     * @param inputVm the view model of booking
     * @return pdc scheme view model
     */
    //-----------------------------------------------------------------
    @Override
    public PdcSchemeDetailsViewModel assignInitVariableToVm(ScmWebImportSettingsEntity schemeEntity,
            PdcSchemeDetailsViewModel inputVm) {

        // Flags are compared without regard to case: C gives scheme type 1, A gives 2 and M gives
        // 3; any other flag returns the model unchanged.
        if(inputVm.getSchemeFlag().equalsIgnoreCase("C")) {
        	inputVm.setOrderDocMasterCode(schemeEntity.getOrderDocMasterCode());
        	inputVm.setInstallDocMasterCode(schemeEntity.getInstDocMasterCode());
        	inputVm.setLocationCode(schemeEntity.getLocationCode());
        	inputVm.setSchemeType(1); //it is used to set savingScheme table enum value.
        }else if (inputVm.getSchemeFlag().equalsIgnoreCase("M")) {
        	inputVm.setOrderDocMasterCode(schemeEntity.getOrderDocMasterCode());
        	inputVm.setInstallDocMasterCode(schemeEntity.getInstDocMasterCode());
        	inputVm.setLocationCode(schemeEntity.getLocationCode());
        	inputVm.setSchemeType(3);
        }else if (inputVm.getSchemeFlag().equalsIgnoreCase("A")) {
        	inputVm.setOrderDocMasterCode(schemeEntity.getOrderDocMasterCode());
        	inputVm.setInstallDocMasterCode(schemeEntity.getInstDocMasterCode());
        	inputVm.setLocationCode(schemeEntity.getLocationCode());
        	inputVm.setSchemeType(2);
        }

        return inputVm;
    }

    /**
     * Validation of given Date string.
     *
     * @param inputDate the inputDate
     * @return boolean have true if correct else false.
     */
    //-----------------------------------------------------------------
    @Override
    public boolean validateDate(String inputDate) {

        // Null, empty and all-space strings are rejected before any parsing.
        if (inputDate == null || inputDate.trim().equals("")) {
            return (false);
        }

        SimpleDateFormat sdfrmt = new SimpleDateFormat("dd/MM/yyyy");
        // With lenient parsing off, a day of 32 or a month of 13 is rejected instead of being
        // rolled into the next month or year.
        sdfrmt.setLenient(false);

        // A failed parse leaves the index at 0, and trailing text leaves it short of the end.
        ParsePosition position = new ParsePosition(0);
        sdfrmt.parse(inputDate, position);
        // For a 10-character input, the whole string is accepted only when parsing stops at index
        // 10.
        return position.getIndex() == inputDate.length();
    }

}
