/*
 * Builds purchase order requisitions from purchase order rows and saves them through the
 * requisition service. generatePurchaseOrderRequision fetches the rows. fillPorequisiModel folds
 * each run of rows with the same scmItemCode into one PoModuleModel that carries totals and a
 * branch-wise detail list. When complete details are requested, getHoReorderandStock gathers
 * head-office stock, reorder, in-transit and sample-repair figures as maps keyed by scmItemCode,
 * merges them into one list and converts each map through assignCommonValue.
 * updateCsHoStockDetailsInRequisition repeats that enrichment for a stored requisition, and
 * generateBranchWiseGroupWiseRequision returns branch and group rows read against the inventory
 * database name.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.BranchWisePoRequisitionModel;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.PoModuleModel;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.PendingIntransitStockService;
import com.acme.document.service.PoModuleService;
import com.acme.inventory.core.persistence.document.InventoryMovement;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.PoRequisitionMain;
import com.acme.scm.service.PoRequisitionService;
import com.acme.scm.service.ScmItemDetailsService;
import com.acme.scm.service.model.PoRequisitionModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <h1>PurchaseOrderRequisitionServiceImpl</h1> Service used to generate and
 * update purchase order requisitions
 *
 */
@Service
public class PurchaseOrderRequisitionServiceImpl extends BaseTransactionServiceForDocument implements PurchaseOrderRequisitionService
{

    private DocumentDataRepository                      documentRepository;
    private PoRequisitionService                        poRequisionService;
    private InventoryMasterService                      inventoryMasterService;
    private InventoryService                            inventoryService;
    private CommonDataRepository                        commonRepository;
    private ScmItemDetailsService                       scmItemDetailsService;
    private PoModuleService                             poModuleService;
    private DateUtility                                 dateUtility;
    /**
     * A second ScmItemDetailsService handle, read only by generateBranchWiseGroupWiseRequision;
     * the other methods use scmItemDetailsService.
     */
    private ScmItemDetailsService                       scmeItemDetailsService;
    private PendingIntransitStockService                pendingService;
    private DocumentDataRepository                      documentDataRepository;

    /**
     * Inventory JDBC URL; only the segment after its last slash is used, as the database name
     * passed to the branch-wise query.
     */
    @Value("${JDBC_URL_FOR_INVENTORY}")
    public String                                       jdbcUrlForInv;

    /**
     * All collaborators arrive through constructor injection, so every field is set before any
     * service method runs.
     */
    @Autowired
    public PurchaseOrderRequisitionServiceImpl( PoRequisitionService poRequisionService, DocumentDataRepository documentRepository, InventoryMasterService inventoryMasterService, InventoryService inventoryService, CommonDataRepository commonRepository, ScmItemDetailsService scmItemDetailsService, PoModuleService poModuleService, DateUtility dateUtility, ScmItemDetailsService scmeItemDetailsService, PendingIntransitStockService pendingService, DocumentDataRepository documentDataRepository )
    {
        this.poRequisionService = poRequisionService;
        this.documentRepository = documentRepository;
        this.inventoryMasterService = inventoryMasterService;
        this.inventoryService = inventoryService;
        this.commonRepository = commonRepository;
        this.scmItemDetailsService = scmItemDetailsService;
        this.poModuleService = poModuleService;
        this.dateUtility = dateUtility;
        this.scmeItemDetailsService = scmeItemDetailsService;
        this.pendingService = pendingService;
        this.documentDataRepository = documentDataRepository;
    }

    /**
     * it will generate a purchase order requisition with the details of the
     * products, and when requested it will also add HO stock, reorder
     * quantity and pending order quantity
     */
    @Override
    @Transactional (value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public long generatePurchaseOrderRequision( Map<String, Object> requestmap )
    {
        // The set removes repeated requested item codes, so [5, 5, 7] becomes {5, 7} before the
        // purchase order query.
        Set<Integer> itemCode = new HashSet<>();
        List<Integer> itemCode1 = new ArrayList<>();
        int supplierCode = 0;
        int groupCode = 0;
        boolean processFlag = false;
        // Records the filter mode stored on the requisition: 0 when neither filter is given, 1
        // when item codes are present, 2 when a positive supplier code is present. The supplier
        // check runs last, so a request with both item codes and supplier 12 ends with 2.
        byte parameter = 0;
        boolean generateReqDetails = false;
        int branchCode = 0;
        if (requestmap.containsKey("generateReqDetails"))
        {
            // Boolean.valueOf yields true only for the text "true" in any case, so any other value
            // leaves complete details off. A key present with a null value throws
            // NullPointerException on toString.
            generateReqDetails = Boolean.valueOf( requestmap.get( "generateReqDetails" ).toString() );
        }
        if (requestmap.containsKey("branchCode"))
        {
            branchCode = Integer.valueOf( requestmap.get( "branchCode" ).toString() );
        }
        // docDate is mandatory; a missing key makes get return null and toString throw.
        LocalDate docDate = dateUtility.getLocalDateFormattedString( requestmap.get( "docDate" ).toString() );
        if (requestmap.containsKey("productGroup"))
        {
            // The direct cast needs an Integer in the map; a String such as "3" would throw
            // ClassCastException.
            groupCode = (int) requestmap.get( "productGroup" );
        }
        if (requestmap.containsKey("itemCode"))
        {
            itemCode1 = (List<Integer>) requestmap.get( "itemCode" );
            parameter = 1;

            itemCode.addAll( itemCode1 );
        }
        if (requestmap.containsKey("supplierCode"))
        {
            // A supplier code of zero or less leaves the supplier filter at 0 and the filter mode
            // unchanged.
            if ((int) requestmap.get( "supplierCode" ) > 0)
            {
                supplierCode = (int) requestmap.get( "supplierCode" );
                parameter = 2;
            }
        }
        // seasonCode is mandatory; unboxing a missing value throws NullPointerException.
        int seasonCode = (int) requestmap.get( "seasonCode" );
        // The returned rows feed fillPorequisiModel, which groups only adjacent rows with the same
        // scmItemCode.
        List<Map<String, Object>> purchaseOrderModel = poModuleService.getPurchaseOrderList( itemCode, supplierCode, seasonCode, groupCode, branchCode );
        PoRequisitionModel poRequisionModels = fillPorequisiModel( purchaseOrderModel, groupCode, seasonCode, parameter, docDate );
        poRequisionModels.setSupplierCode( supplierCode );
        poRequisionModels.setCompleteReq( generateReqDetails );

        // Persists the consolidated requisition; the enrichment below works on the own code of
        // this saved record.
        PoRequisitionMain poRequisitionMain = poRequisionService.addPoRequisition( poRequisionModels );
        if (poRequisitionMain != null && generateReqDetails == true)
        {
            // Replaces the requested item codes with the SCM item codes found in the fetched rows,
            // so the head-office query covers every item actually placed on the requisition.
            itemCode = poModuleService.getScmItemCode( purchaseOrderModel, false );
            // TODO it will provide Ho stock and reorder quantity details
            List<PoModuleModel> hoRecord = getHoReorderandStock( poRequisionModels.getPurchaseOrderModel(), poRequisitionMain.getSeasonCode(), supplierCode, groupCode, itemCode );

            // Pending orders are written first, then head-office stock, then the required field,
            // all against the same requisition own code.
            updatePendingPo( poRequisitionMain.getOwnCode() );
            poRequisionService.updateHoStockInPORequisition( hoRecord, poRequisitionMain.getOwnCode() );
            poRequisionService.updatePurchaseOrderRequiredField( purchaseOrderModel, poRequisitionMain.getOwnCode() );
            processFlag = true;
        }
        return poRequisitionMain.getOwnCode();
    }

    @Override
    public void updatePendingPo( long reqOwnCode )
    {
        // Reads pending purchase orders with both filter arguments zero and writes them into the
        // requisition identified by reqOwnCode.
        List<Map<String, Object>> resultMap = scmItemDetailsService.getPendingPurchaseOrder( 0, 0 );
        poRequisionService.updatePendingPoInRequisition( resultMap, reqOwnCode );
    }

    /**
     * TODO it will provide HO stock quantity, HO other location stock Quantity
     * and against location reorder level stock quantity
     * 
     * @param purchaseOrderModel
     * @param seasonCode
     * @param supplierCode
     * @param groupCode
     * @param itemCode
     */
    @Override
    @Transactional (value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public List<PoModuleModel> getHoReorderandStock( List<PoModuleModel> purchaseOrderModel, int seasonCode, int supplierCode, int groupCode, Set<Integer> itemCode )
    {
        List<Map<String, Object>> hoStock = new ArrayList<>();
        List<Map<String, Object>> scmListPoModuleModels = new ArrayList<>();
        List<PoModuleModel> scmListPoModuleModels1 = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        List<Integer> hoLocationList = new ArrayList<>();
        // The list read with type 2 seeds the child-location walk. When it is empty, an empty list
        // is returned before any stock query runs.
        hoLocationList = inventoryMasterService.getHoLocationList( (byte) 2, false, false );

        List<Integer> locationList = new ArrayList<>();
        if (hoLocationList.isEmpty())
        {
            return scmListPoModuleModels1;
        }
        // it will provide all child locations of HO
        for (Integer integer : hoLocationList)
        {
            // Each seed location contributes its child locations, read with the depth argument 1,
            // to one combined list.
            locationList.addAll( documentRepository.getChilds( PrimeMaster.class, integer, 1 ) );
        }
        // The list is reused: it is refilled with the type-1 locations, which are removed from
        // locationList and also passed separately to the inventory stock query. With children {10,
        // 11, 12} and type-1 locations {10}, locationList becomes {11, 12}.
        hoLocationList.clear();
        hoLocationList.addAll( inventoryMasterService.getHoLocationList( (byte) 1, false, false ) );

        // it will ignore HO Location from locationList and generate list only
        // against location of HO
        locationList.removeAll( hoLocationList );

        // TODO it will provide HO Reorder quantity Stock Other location stock
        scmListPoModuleModels = scmItemDetailsService.getPurchaseOrderQuantity( locationList, itemCode, seasonCode, true, supplierCode, groupCode );
        // it will provide scmitemCodes from scmListPoModuleModels
        Set<Integer> scmItemCode = poModuleService.getScmItemCode( scmListPoModuleModels, true );
        // TODO it will get Ho stock location details
        hoStock = inventoryService.getPurchaseOrderQuantity( scmItemCode, locationList, true, hoLocationList );
        // it will compare ho stock with poModuleModel and assign the value of hostock in poModulemodel
        for (Map<String, Object> hoStock1 : hoStock)
        {
            // Every map whose scmItemCode matches gets hoStock from invPcsStock, so duplicate item
            // maps are all updated. An inventory row matching none is appended as a map holding
            // only scmItemCode and invPcsStock. Such maps lack allowDiffPurity, so
            // assignCommonValue only sets allowDiffPurity to true on them.
            boolean matchRecord = false;
            for (Map<String, Object> poModel : scmListPoModuleModels)
            {
                // Codes are compared as text, so an Integer 5 and a Long 5 both match as "5".
                if (hoStock1.get( "scmItemCode" ).toString().compareToIgnoreCase( poModel.get( "scmItemCode" ).toString() ) == 0)
                {
                    poModel.put( "hoStock", hoStock1.get( "invPcsStock" ) );
                    matchRecord = true;
                }
            }
            if (!matchRecord)
            {
                map = new HashMap<>();
                map.put( "scmItemCode", hoStock1.get( "scmItemCode" ) );
                map.put( "invPcsStock", hoStock1.get( "invPcsStock" ) );
                scmListPoModuleModels.add( map );
            }
        }
        // This call appends in-transit locations to locationList in place and merges sample-repair
        // stock into the same map list before conversion.
        updatePendingPurchseOrder( scmListPoModuleModels, scmItemCode, locationList );
        // Each merged map becomes one PoModuleModel, so the result can hold more entries than the
        // original item maps.
        for (Map<String, Object> poModel : scmListPoModuleModels)
        {
            PoModuleModel poModuleModel = new PoModuleModel();
            assignCommonValue( poModuleModel, poModel );
            scmListPoModuleModels1.add( poModuleModel );
        }
        return scmListPoModuleModels1;
    }

    /**
     * it will add the in-transit locations to the location list and update
     * the sample repair stock in PoRequisition Model
     * 
     * @param poRequisionModels
     * @param scmItemCode
     * @param locationList
     */
    private void updatePendingPurchseOrder( List<Map<String, Object>> poRequisionModels, Set<Integer> scmItemCode, List<Integer> locationList )
    {

        // The caller's locationList grows by one entry per in-transit location found. Only
        // sample-repair stock is merged afterwards; no pending order quantities are read here.
        List<Map<String, Integer>> inTransitLocation = commonRepository.getIntransitLocationList( locationList );
        for (Map<String, Integer> map : inTransitLocation)
        {
            locationList.add( map.get( "inTransitLoc" ) );
        }
        updateSamPleRepairStockFromScm( locationList, poRequisionModels );
    }

    /**
     * @param locationList
     * @param poRequisionModels it will get sample repair stock of the given
     *            locations and update it in poRequisionModels
     */
    private void updateSamPleRepairStockFromScm( List<Integer> locationList, List<Map<String, Object>> poRequisionModels )
    {
        List<Long> invOwnCode = new ArrayList<>();
        List<Map<String, Object>> resultMap1 = new ArrayList<>();

        // A null or empty result leaves the models unchanged.
        List<Map<String, Object>> resultMap = scmItemDetailsService.getSamPleRepairStockFromScm( locationList );

        if (resultMap == null || resultMap.isEmpty())
        {
            return;
        }
        for (Map<String, Object> map : resultMap)
        {
            // The cast to long needs each invOwnCode to be a Long; an Integer value would throw
            // ClassCastException.
            invOwnCode.add( (long) map.get( "invOwnCode" ) );
        }

        // Joins the inventory movements back to the result rows by own code to attach scmItemCode.
        // Rows with no movement are dropped, and a row matching several movements is added once
        // per match.
        List<InventoryMovement> sampleRepairInventory = inventoryService.getSampleRepairStock( invOwnCode );
        for (InventoryMovement inventoryMovement : sampleRepairInventory)
        {
            for (Map<String, Object> map : resultMap)
            {
                if ((long) map.get( "invOwnCode" ) == inventoryMovement.getOwnCode())
                {
                    map.put( "scmItemCode", inventoryMovement.getScmItemCode() );
                    resultMap1.add( map );
                }
            }
        }

        // false selects the sample-repair branch, which copies ordStock into sampleRepairStock.
        updatePorequisionModel( resultMap1, poRequisionModels, false );
    }

    /**
     * it will match scmItemCode and put pendingPos or sampleRepairStock
     * quantity in poRequisionModels, adding a new record when no match is found
     * 
     * @param resultMap
     * @param poRequisionModels
     * @param pendingPos
     */
    private void updatePorequisionModel( List<Map<String, Object>> resultMap, List<Map<String, Object>> poRequisionModels, boolean pendingPos )
    {
        // Each result row is compared with every model. All models with an equal scmItemCode,
        // ignoring case, receive the value, and a row with no match becomes a new model.
        for (Map<String, Object> map : resultMap)
        {
            boolean matchRecord = false;
            for (Map<String, Object> poModel : poRequisionModels)
            {
                if (poModel.get( "scmItemCode" ).toString().compareToIgnoreCase( map.get( "scmItemCode" ).toString() ) == 0)
                {
                    // The flag chooses the target key: pendingPos copies pendingPos, while the
                    // sample-repair case copies ordStock into sampleRepairStock.
                    if (pendingPos)
                    {
                        poModel.put( "pendingPos", map.get( "pendingPos" ) );
                        matchRecord = true;
                    }
                    else
                    {
                        poModel.put( "sampleRepairStock", map.get( "ordStock" ) );
                        matchRecord = true;
                    }

                }
            }
            // An unmatched row gets a full default map with numeric zeros and empty strings, so
            // assignCommonValue can parse every key. For example, row 42 with ordStock 3 becomes a
            // map with sampleRepairStock 3, pendingPos 0 and hoStock 0.0.
            if (!matchRecord)
            {
                Map<String, Object> pendingPoModel = new HashMap<String, Object>();
                pendingPoModel.put( "scmItemCode", map.get( "scmItemCode" ) );
                if (pendingPos)
                {
                    pendingPoModel.put( "pendingPos", map.get( "pendingPos" ) );
                    pendingPoModel.put( "sampleRepairStock", 0 );
                }
                else
                {
                    pendingPoModel.put( "sampleRepairStock", map.get( "ordStock" ) );
                    pendingPoModel.put( "pendingPos", 0 );
                }

                // Because allowDiffPurity is present, assignCommonValue takes its full-copy branch
                // for this map instead of only setting the flag.
                pendingPoModel.put( "allowDiffPurity", "true" );

                pendingPoModel.put( "attQty", 0 );
                pendingPoModel.put( "attribute", "" );

                pendingPoModel.put( "branchCode", 0 );

                pendingPoModel.put( "categoryCode", 0 );
                pendingPoModel.put( "categoryName", "" );
                pendingPoModel.put( "deliveryDays", 0 );
                pendingPoModel.put( "fromWt", 0.0 );

                pendingPoModel.put( "hoStock", 0.0 );
                pendingPoModel.put( "invGrossStock", 0.0 );
                pendingPoModel.put( "invNetStock", 0.0 );
                pendingPoModel.put( "invPcsStock", 0.0 );

                pendingPoModel.put( "itemCode", 0 );
                pendingPoModel.put( "itemName", "" );

                pendingPoModel.put( "minOrderQty", 0 );

                pendingPoModel.put( "purity", 0 );

                pendingPoModel.put( "purityCode", 0 );

                pendingPoModel.put( "required", 0 );
                pendingPoModel.put( "scmItemCode", map.get( "scmItemCode" ) );
                pendingPoModel.put( "scmItemName", "" );
                pendingPoModel.put( "supplierCode", 0 );
                pendingPoModel.put( "supplierName", "" );
                pendingPoModel.put( "toWt", 0.0 );

                pendingPoModel.put( "reorderLevel", 0 );

                pendingPoModel.put( "branchName", "" );

                poRequisionModels.add( pendingPoModel );
            }
        }
    }

    /**
     * TODO fill POrequisionModel with the value of model list
     * 
     * @param poModelList
     * @param groupCode
     * @param seasonCode
     * @param parameter
     * @param docDate
     */
    private PoRequisitionModel fillPorequisiModel( List<Map<String, Object>> poModelList, int groupCode, int seasonCode, byte parameter, LocalDate docDate )
    {
        // Input rows must be ordered by scmItemCode, because a group closes whenever the code
        // changes. For rows (7, qty 2), (7, qty 3) and (9, qty 1), the third row flushes item 7
        // with quantity 5 and two branch details. Item 9 is flushed after the loop with quantity
        // 1.
        PoRequisitionModel poRequisionModel = new PoRequisitionModel();
        List<PoModuleModel> consolidatedScmItem = new ArrayList<>();
        List<BranchWisePoRequisitionModel> listBranchWisePoRequisionModels = new ArrayList<>();
        PoModuleModel poModel = new PoModuleModel();
        BigDecimal totalReorder = BigDecimal.ZERO;
        BigDecimal totalOrdQuantity = BigDecimal.ZERO;
        BigDecimal totalQuantity = BigDecimal.ZERO;
        int branchStock = 0;
        int tempbranchCode = 0;

        // Zero marks that no group has started yet, so the first row only accumulates and never
        // flushes.
        int scmItemCode = 0;
        // The requisition's user code comes from the current tenant identity.
        poRequisionModel.setUserCode( documentRepository.getTenantIdentity().getUserCode() );
        poRequisionModel.setUserName( "" );
        poRequisionModel.setItemGroup( groupCode );
        poRequisionModel.setNarration( "" );
        poRequisionModel.setParameter( parameter );
        poRequisionModel.setSeasonCode( seasonCode );
        poRequisionModel.setGenerationMode( (byte) 1 );
        poRequisionModel.setDocDate( docDate );

        for (Map<String, Object> poModuleModel : poModelList)
        {

            // The current item or the first row falls through to accumulation; any other code
            // closes the previous group first.
            if ((scmItemCode == Integer.valueOf( poModuleModel.get( "scmItemCode" ).toString() )) || scmItemCode == 0)
            {

            }
            else
            {

                // Totals are written onto the finished model, overriding the per-row reorderLevel
                // that assignCommonValue copied.
                poModel.setReorderLevel( totalReorder );
                poModel.setOrderQuantity( totalOrdQuantity );
                poModel.setQuantity( totalQuantity );
                poModel.setBranchStock( branchStock );
                poModel.setBranchDetails( listBranchWisePoRequisionModels );
                consolidatedScmItem.add( poModel );

                totalReorder = BigDecimal.ZERO;
                totalOrdQuantity = BigDecimal.ZERO;
                totalQuantity = BigDecimal.ZERO;
                branchStock = 0;
                listBranchWisePoRequisionModels = new ArrayList<>();
                // New objects are created so later rows cannot change the group already added to
                // the list.
                poModel = new PoModuleModel();
            }

            BranchWisePoRequisitionModel branchWiseRequision = new BranchWisePoRequisitionModel();
            branchWiseRequision.setBranchCode( Integer.valueOf( poModuleModel.get( "branchCode" ).toString() ) );
            branchWiseRequision.setBranchName( poModuleModel.get( "branchName" ).toString() );

            // Each numeric value is parsed from its text form, so a null value throws
            // NullPointerException and non-numeric text throws NumberFormatException.
            branchWiseRequision.setInvGrossQty( new BigDecimal( poModuleModel.get( "invGrossStock" ).toString() ) );
            branchWiseRequision.setInvNetQty( new BigDecimal( poModuleModel.get( "invNetStock" ).toString() ) );
            branchWiseRequision.setInvPackingQty( new BigDecimal( poModuleModel.get( "invPcsStock" ).toString() ) );

            branchWiseRequision.setOrdQuantity( new BigDecimal( poModuleModel.get( "orderQuantity" ).toString() ) );
            branchWiseRequision.setQuantity( new BigDecimal( poModuleModel.get( "quantity" ).toString() ) );

            branchWiseRequision.setBranchReorder( new BigDecimal( poModuleModel.get( "reorderLevel" ).toString() ) );

            listBranchWisePoRequisionModels.add( branchWiseRequision );

            // Reorder level, order quantity and quantity are summed across all branch rows of the
            // current item.
            totalReorder = totalReorder.add( new BigDecimal( poModuleModel.get( "reorderLevel" ).toString() ) );
            totalOrdQuantity = totalOrdQuantity.add( new BigDecimal( poModuleModel.get( "orderQuantity" ).toString() ) );
            totalQuantity = totalQuantity.add( new BigDecimal( poModuleModel.get( "quantity" ).toString() ) );

            scmItemCode = Integer.valueOf( poModuleModel.get( "scmItemCode" ).toString() );
            // intValue truncates the fractional part, so packing stocks 2.7 and 1.5 add 2 and 1,
            // giving 3.
            branchStock = branchStock + branchWiseRequision.getInvPackingQty().intValue();
            // The common fields are overwritten on every row, so the last row of a group supplies
            // them.
            assignCommonValue( poModel, poModuleModel );
        }
        // Flushes the trailing group; an empty input produces a requisition with an empty item
        // list.
        if (scmItemCode != 0)
        {
            poModel.setReorderLevel( totalReorder );
            poModel.setOrderQuantity( totalOrdQuantity );
            poModel.setQuantity( totalQuantity );
            poModel.setBranchStock( branchStock );
            poModel.setBranchDetails( listBranchWisePoRequisionModels );

            consolidatedScmItem.add( poModel );
        }
        poRequisionModel.setPurchaseOrderModel( consolidatedScmItem );
        return poRequisionModel;
    }

    /**
     * it will do comparison between purchase order model and updated HO stock
     * quantity with HO stock and reorder level
     * 
     * @param purchaseOrderModels
     * @param poModelList
     */
    private void updateHoStockAndReorderLevelInPoModel( List<PoModuleModel> purchaseOrderModels, List<Map<String, Object>> poModelList )
    {
        // For every model, each map with an equal scmItemCode overwrites hoStock and reorderLevel,
        // so the last matching map wins.
        for (PoModuleModel requisionModel : purchaseOrderModels)
        {
            for (Map<String, Object> poModel : poModelList)
            {

                if (requisionModel.getScmItemCode() == Integer.valueOf( poModel.get( "scmItemCode" ).toString() ))
                {
                    requisionModel.setHoStock( new BigDecimal( poModel.get( "invPcsStock" ).toString() ) );
                    requisionModel.setReorderLevel( new BigDecimal( poModel.get( "reorderLevel" ).toString() ) );
                }
            }
        }
    }

    /* It will update HO Stock details in PoRequisition */
    @Override
    public long updateCsHoStockDetailsInRequisition( long reqOwnCode )
    {
        Set<Integer> itemCode = new HashSet<>();
        // The requisition record and its item details are loaded separately by the same own code.
        PoRequisitionMain poRequision = poRequisionService.getRequisitionBatch( reqOwnCode );
        PoRequisitionModel poRequisionModels = poRequisionService.getPurchaseOrderRequisitionDetails( reqOwnCode, true );
        // When no requisition record exists, nothing is updated and the given code is returned
        // unchanged.
        if (poRequision != null)
        {
            // Season, supplier and item group come from the stored requisition, so the head-office
            // figures match how it was first generated.
            itemCode = poModuleService.getScmItemCodeList( poRequisionModels.getPurchaseOrderModel(), false );
            // TODO it will provide Ho stock and reorder quantity details
            List<PoModuleModel> hoRecord = getHoReorderandStock( poRequisionModels.getPurchaseOrderModel(), poRequision.getSeasonCode(), poRequision.getSupplierCode(), poRequision.getItemGroup(), itemCode );

            poRequisionService.updateHoStockInPORequisition( hoRecord, poRequision.getOwnCode() );
            // The batch status is updated only after the head-office stock has been written.
            poRequisionService.updatePoRequisionBatchStatus( poRequision );
        }
        return poRequision != null ? poRequision.getOwnCode() : reqOwnCode;
    }

    @Override
    public List<Map<String, Object>> generateBranchWiseGroupWiseRequision( Map<String, Object> requestMap )
    {
        // Without a slash, lastIndexOf returns -1 and the whole URL is used. A URL ending in
        // "/invdb" yields "invdb".
        int index = this.jdbcUrlForInv.lastIndexOf("/");
        String dbName = this.jdbcUrlForInv.substring(index+1);
        int branchCode = 0;
        int groupCode = 0;
        int seasoncode = 0;
        int inTransitLoc = 0;
        List<Integer> locationList = new ArrayList<>();
        if (requestMap.containsKey( "itemGroupCode" ))
        {
            groupCode = (int) requestMap.get( "itemGroupCode" );
        }
        if (requestMap.containsKey( "seasonCode" ))
        {
            seasoncode = Integer.valueOf( requestMap.get( "seasonCode" ).toString() );
        }
        // Without branchCode, both the branch and the in-transit location stay 0, and branch 0 is
        // used for the child lookup.
        if (requestMap.containsKey( "branchCode" ))
        {
            branchCode = Integer.valueOf( requestMap.get( "branchCode" ).toString() );
            inTransitLoc = pendingService.getIntransitLocation( branchCode );
        }
        // The list returned by getChilds is then modified directly by adding the in-transit
        // location.
        locationList = documentDataRepository.getChilds( PrimeMaster.class, branchCode, 1 );
        // The in-transit location is appended even when it is 0.
        locationList.add( inTransitLoc );

        List<Map<String, Object>> resultList = scmeItemDetailsService.getBranchWiseGroupWiseRequisionRecords( groupCode, seasoncode, branchCode, locationList, dbName );

        return resultList;
    }

    private void assignCommonValue( PoModuleModel poModel, Map<String, Object> poModuleModel )
    {
        System.out.println( poModuleModel );
        // A null map leaves the target model untouched.
        if (poModuleModel == null)
        {
            return;
        }
        // The presence of allowDiffPurity decides the branch. A full map must supply every key
        // below with a non-null value, except invPcsStock, which defaults to zero; otherwise
        // parsing throws. Maps without the key, such as inventory-only rows, get only
        // allowDiffPurity set to true.
        if (poModuleModel.get( "allowDiffPurity" ) != null)
        {
            poModel.setAllowDiffPurity( Boolean.valueOf( poModuleModel.get( "allowDiffPurity" ).toString() ) );
            poModel.setAttQty( new BigDecimal( poModuleModel.get( "attQty" ).toString() ) );
            poModel.setAttribute( poModuleModel.get( "attribute" ).toString() );

            poModel.setBranchCode( Integer.valueOf( poModuleModel.get( "branchCode" ).toString() ) );
            poModel.setBranchName( poModuleModel.get( "branchName" ).toString() );

            poModel.setCategoryCode( Integer.valueOf( poModuleModel.get( "categoryCode" ).toString() ) );
            poModel.setCategoryName( poModuleModel.get( "categoryName" ).toString() );
            poModel.setDeliveryDays( Integer.valueOf( poModuleModel.get( "deliveryDays" ).toString() ) );
            poModel.setFromWt( new BigDecimal( poModuleModel.get( "fromWt" ).toString() ) );

            poModel.setHoStock( new BigDecimal( poModuleModel.get( "hoStock" ).toString() ) );

            if (poModuleModel.get( "invPcsStock" ) != null)
            {
                poModel.setInvPcsStock( new BigDecimal( poModuleModel.get( "invPcsStock" ).toString() ) );
            }
            else
            {
                poModel.setInvPcsStock( BigDecimal.ZERO );
            }
            poModel.setInvGrossStock( new BigDecimal( poModuleModel.get( "invGrossStock" ).toString() ) );
            poModel.setInvNetStock( new BigDecimal( poModuleModel.get( "invNetStock" ).toString() ) );

            poModel.setItemCode( Integer.valueOf( poModuleModel.get( "itemCode" ).toString() ) );
            poModel.setItemName( poModuleModel.get( "itemName" ).toString() );

            poModel.setMinOrderQty( Integer.valueOf( poModuleModel.get( "minOrderQty" ).toString() ) );

            poModel.setPurity( new BigDecimal( poModuleModel.get( "purity" ).toString() ) );

            poModel.setPurityCode( Integer.valueOf( poModuleModel.get( "purityCode" ).toString() ) );

            poModel.setPendingPos( new BigDecimal( poModuleModel.get( "pendingPos" ).toString() ) );
            poModel.setRequired( new BigDecimal( poModuleModel.get( "required" ).toString() ) );
            poModel.setSampleRepairStock( new BigDecimal( poModuleModel.get( "sampleRepairStock" ).toString() ) );
            poModel.setScmItemCode( Integer.valueOf( poModuleModel.get( "scmItemCode" ).toString() ) );
            poModel.setScmItemName( poModuleModel.get( "scmItemName" ).toString() );
            poModel.setSupplierCode( Integer.valueOf( poModuleModel.get( "supplierCode" ).toString() ) );
            poModel.setSupplierName( poModuleModel.get( "supplierName" ).toString() );
            poModel.setToWt( new BigDecimal( poModuleModel.get( "toWt" ).toString() ) );

            poModel.setReorderLevel( new BigDecimal( poModuleModel.get( "reorderLevel" ).toString() ) );

        }
        else
        {
            poModel.setAllowDiffPurity( true );
            System.out.println( "jlklkjlk" );
        }
    }
}
