package com.acme.document.service.conversionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the export, bound by JAXB as the ExportedData element. Its children TemplateData,
 * DocMasterData and DocumentData are written in propOrder order. FIELD access means JAXB reads and
 * writes the fields directly, so no getter or setter code here runs while marshalling or
 * unmarshalling. Every bound field of a class must appear in its propOrder, and each name there
 * must match a field. A rename that leaves propOrder out of step makes JAXBContext creation fail
 * for the whole tree.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "templateData",
    "docMasterData",
    "documentData"
})
@XmlRootElement(name = "ExportedData")
public class ExportedData {

    // required = true only affects a generated schema and schema validation. Unmarshalling without
    // a Schema leaves this null when TemplateData is absent, and marshalling a null writes no
    // element. Callers must check for null.
    @XmlElement(name = "TemplateData", required = true)
    protected ExportedData.TemplateData templateData;
    // Same null rule as templateData. DocMasterData resolves to the nested
    // ExportedData.DocMasterData class.
    @XmlElement(name = "DocMasterData", required = true)
    protected DocMasterData docMasterData;
    // Same null rule as templateData. DocumentData resolves to the nested
    // ExportedData.DocumentData class.
    @XmlElement(name = "DocumentData", required = true)
    protected DocumentData documentData;


    /**
     * Gets the value of the templateData property.
     *
     * @return possible object is
     * {@link ExportedData.TemplateData }
     *
     */
    public ExportedData.TemplateData getTemplateData() {
        return templateData;
    }

    /**
     * Sets the value of the templateData property.
     *
     * @param value allowed object is
     * {@link ExportedData.TemplateData }
     *
     */
    public void setTemplateData(ExportedData.TemplateData value) {
        this.templateData = value;
    }

    /**
     * Gets the value of the docMasterData property.
     *
     * @return possible object is
     * {@link ExportedData.DocMasterData }
     *
     */
    public DocMasterData getDocMasterData() {
        return docMasterData;
    }

    /**
     * Sets the value of the docMasterData property.
     *
     * @param value allowed object is
     * {@link ExportedData.DocMasterData }
     *
     */
    public void setDocMasterData(DocMasterData value) {
        this.docMasterData = value;
    }

    /**
     * Gets the value of the documentData property.
     *
     * @return possible object is
     * {@link ExportedData.DocumentData }
     *
     */
    public DocumentData getDocumentData() {
        return documentData;
    }

    /**
     * Sets the value of the documentData property.
     *
     * @param value allowed object is
     * {@link ExportedData.DocumentData }
     *
     */
    public void setDocumentData(DocumentData value) {
        this.documentData = value;
    }


    // Holds the repeated DocumentMaster and Voucher elements with no wrapper element around either
    // list. The type is anonymous (name = ""), so it is bound only as a child of ExportedData and
    // is not a root element of its own.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "documentMaster",
        "voucher"
    })
    public static class DocMasterData {

        // Each DocumentMaster element adds one entry, in document order. A null list and an empty
        // list both marshal to no elements, so the output cannot tell them apart.
        @XmlElement(name = "DocumentMaster")
        protected List<DocumentMaster> documentMaster;
        // Each Voucher element adds one entry, in document order. As with documentMaster, null and
        // empty marshal the same way.
        @XmlElement(name = "Voucher")
        protected List<Voucher> voucher;

        /**
         * Gets the value of the documentMaster property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDocumentMaster().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.DocMasterData.DocumentMaster }
         *
         *
         * @return The value of the documentMaster property.
         */
        public List<DocumentMaster> getDocumentMaster() {
            // Created on first use so callers can add without a null check. JAXB leaves the field
            // null when the document has no DocumentMaster element, so reading the field directly
            // can still give null.
            if (documentMaster == null) {
                documentMaster = new ArrayList<>();
            }
            return this.documentMaster;
        }

        // Stores the caller's list itself, not a copy, so later changes to that list show up here.
        // Null is accepted, and the next getDocumentMaster call replaces it with a new empty list.
        public void setDocumentMaster(List<DocumentMaster> documentMaster) {
            this.documentMaster = documentMaster;
        }

        // Stores the caller's list itself, not a copy. Null is accepted, and the next getVoucher
        // call replaces it with a new empty list.
        public void setVoucher(List<Voucher> voucher) {
            this.voucher = voucher;
        }

        /**
         * Gets the value of the voucher property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVoucher().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.DocMasterData.Voucher }
         *
         *
         * @return The value of the voucher property.
         */
        public List<Voucher> getVoucher() {
            // Created on first use. The field stays null after unmarshalling when there is no
            // Voucher element.
            if (voucher == null) {
                voucher = new ArrayList<>();
            }
            return this.voucher;
        }


        // One document master record with three child lists. The int and boolean fields are
        // primitives, so an absent element reads as 0 or false, and a missing code cannot be told
        // from a code of 0. Primitives are always written when marshalling, so a 0 goes out as an
        // explicit element.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "newDocumentMasterCode",
            "documentMasterCode",
            "applicationCode",
            "documentTemplateCode",
            "installationCode",
            "defaultSeries",
            "description",
            "shortName",
            "isActive",
            "docMasterLineItemConfiguration",
            "docMasterFieldConfigAnswer",
            "docMasterVoucherTagDetails"
        })
        public static class DocumentMaster {

            // Carried next to documentMasterCode. Nothing in this class keeps the two values
            // related; both are plain ints set independently.
            @XmlElement(name = "NewDocumentMasterCode")
            protected int newDocumentMasterCode;
            @XmlElement(name = "DocumentMasterCode")
            protected int documentMasterCode;
            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            @XmlElement(name = "DocumentTemplateCode")
            protected int documentTemplateCode;
            @XmlElement(name = "InstallationCode")
            protected int installationCode;
            // The required String fields of this class are null when their element is absent and
            // no schema validation runs. A null String marshals to no element at all, not to an
            // empty one.
            @XmlElement(name = "DefaultSeries", required = true)
            protected String defaultSeries;
            @XmlElement(name = "Description", required = true)
            protected String description;
            @XmlElement(name = "ShortName", required = true)
            protected String shortName;
            // No @XmlElement here, so JAXB takes the element name from the field and binds this to
            // an element spelled isActive, while every sibling uses a capitalised name such as
            // ShortName. Renaming the field also renames the XML element, and the propOrder entry
            // has to change with it. The getter reads isIsActive because the field already begins
            // with "is".
            protected boolean isActive;
            // Entries for DocMasterLineItemConfiguration, each holding its own documentMasterCode.
            // Nothing here checks that the code matches this record's documentMasterCode.
            @XmlElement(name = "DocMasterLineItemConfiguration")
            protected List<ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration> docMasterLineItemConfiguration;
            // Entries for DocMasterFieldConfigAnswer. Same code-matching rule as
            // docMasterLineItemConfiguration.
            @XmlElement(name = "DocMasterFieldConfigAnswer")
            protected List<ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer> docMasterFieldConfigAnswer;
            // Entries for DocMasterVoucherTagDetails. Same code-matching rule as
            // docMasterLineItemConfiguration.
            @XmlElement(name = "DocMasterVoucherTagDetails")
            protected List<ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails> docMasterVoucherTagDetails;


            /**
             * Gets the value of the newDocumentMasterCode property.
             *
             */
            public int getNewDocumentMasterCode() {
                return newDocumentMasterCode;
            }

            /**
             * Sets the value of the newDocumentMasterCode property.
             *
             */
            public void setNewDocumentMasterCode(int value) {
                this.newDocumentMasterCode = value;
            }

            /**
             * Gets the value of the documentMasterCode property.
             *
             */
            public int getDocumentMasterCode() {
                return documentMasterCode;
            }

            /**
             * Sets the value of the documentMasterCode property.
             *
             */
            public void setDocumentMasterCode(int value) {
                this.documentMasterCode = value;
            }

            /**
             * Gets the value of the applicationCode property.
             *
             */
            public int getApplicationCode() {
                return applicationCode;
            }

            /**
             * Sets the value of the applicationCode property.
             *
             */
            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            /**
             * Gets the value of the documentTemplateCode property.
             *
             */
            public int getDocumentTemplateCode() {
                return documentTemplateCode;
            }

            /**
             * Sets the value of the documentTemplateCode property.
             *
             */
            public void setDocumentTemplateCode(int value) {
                this.documentTemplateCode = value;
            }

            /**
             * Gets the value of the installationCode property.
             *
             */
            public int getInstallationCode() {
                return installationCode;
            }

            /**
             * Sets the value of the installationCode property.
             *
             */
            public void setInstallationCode(int value) {
                this.installationCode = value;
            }

            /**
             * Gets the value of the defaultSeries property.
             *
             */
            public String getDefaultSeries() {
                return defaultSeries;
            }

            /**
             * Sets the value of the defaultSeries property.
             *
             */
            public void setDefaultSeries(String value) {
                this.defaultSeries = value;
            }

            /**
             * Gets the value of the description property.
             *
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             *
             */
            public void setDescription(String value) {
                this.description = value;
            }

            /**
             * Gets the value of the shortName property.
             *
             */
            public String getShortName() {
                return shortName;
            }

            /**
             * Sets the value of the shortName property.
             *
             */
            public void setShortName(String value) {
                this.shortName = value;
            }

            /**
             * Gets the value of the isActive property.
             *
             */
            public boolean isIsActive() {
                return isActive;
            }

            /**
             * Sets the value of the isActive property.
             *
             */
            public void setIsActive(boolean value) {
                this.isActive = value;
            }

            /**
             * Gets the value of the docMasterLineItemConfiguration property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getDocMasterLineItemConfiguration().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration }
             *
             *
             * @return The value of the docMasterLineItemConfiguration property.
             */
            public List<DocMasterLineItemConfiguration> getDocMasterLineItemConfiguration() {
                // Created on first use. The field stays null after unmarshalling when no
                // DocMasterLineItemConfiguration element is present.
                if (docMasterLineItemConfiguration == null) {
                    docMasterLineItemConfiguration = new ArrayList<>();
                }
                return this.docMasterLineItemConfiguration;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocMasterLineItemConfiguration(List<DocMasterLineItemConfiguration> docMasterLineItemConfiguration) {
                this.docMasterLineItemConfiguration = docMasterLineItemConfiguration;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocMasterFieldConfigAnswer(List<DocMasterFieldConfigAnswer> docMasterFieldConfigAnswer) {
                this.docMasterFieldConfigAnswer = docMasterFieldConfigAnswer;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocMasterVoucherTagDetails(List<DocMasterVoucherTagDetails> docMasterVoucherTagDetails) {
                this.docMasterVoucherTagDetails = docMasterVoucherTagDetails;
            }



            /**
             * Gets the value of the docMasterFieldConfigAnswer property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getDocMasterFieldConfigAnswer().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer }
             *
             *
             * @return The value of the docMasterFieldConfigAnswer property.
             */
            public List<DocMasterFieldConfigAnswer> getDocMasterFieldConfigAnswer() {
                // Created on first use. The field stays null after unmarshalling when no
                // DocMasterFieldConfigAnswer element is present.
                if (docMasterFieldConfigAnswer == null) {
                    docMasterFieldConfigAnswer = new ArrayList<>();
                }
                return this.docMasterFieldConfigAnswer;
            }

            /**
             * Gets the value of the docMasterVoucherTagDetails property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getDocMasterVoucherTagDetails().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails }
             *
             *
             * @return The value of the docMasterVoucherTagDetails property.
             */
            public List<DocMasterVoucherTagDetails> getDocMasterVoucherTagDetails() {
                // Created on first use. The field stays null after unmarshalling when no
                // DocMasterVoucherTagDetails element is present.
                if (docMasterVoucherTagDetails == null) {
                    docMasterVoucherTagDetails = new ArrayList<>();
                }
                return this.docMasterVoucherTagDetails;
            }


            // One configuration answer for a field of a document master. The ints are primitives,
            // so absent elements read as 0. It has the same element set as
            // TemplateFieldConfigAnswers, except that this type carries DocumentMasterCode where
            // that one carries ApplicationCode and DocumentTemplateCode.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "documentMasterCode",
                "lineItemBlockNo",
                "fieldNo",
                "configurationCode",
                "componentCode",
                "shortName",
                "answerValue",
                "answerLookupValue",
                "settingNo"
            })
            public static class DocMasterFieldConfigAnswer {

                @XmlElement(name = "DocumentMasterCode")
                protected int documentMasterCode;
                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "FieldNo")
                protected int fieldNo;
                @XmlElement(name = "ConfigurationCode")
                protected int configurationCode;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "ShortName", required = true)
                protected String shortName;
                // answerValue and answerLookupValue are both free text. Nothing here parses them
                // or checks that one matches the other.
                @XmlElement(name = "AnswerValue", required = true)
                protected String answerValue;
                @XmlElement(name = "AnswerLookupValue", required = true)
                protected String answerLookupValue;
                @XmlElement(name = "SettingNo")
                protected int settingNo;



                /**
                 * Gets the value of the documentMasterCode property.
                 *
                 */
                public int getDocumentMasterCode() {
                    return documentMasterCode;
                }

                /**
                 * Sets the value of the documentMasterCode property.
                 *
                 */
                public void setDocumentMasterCode(int value) {
                    this.documentMasterCode = value;
                }


                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                public int getFieldNo() {
                    return fieldNo;
                }

                public void setFieldNo(int value) {
                    this.fieldNo = value;
                }




                public int getConfigurationCode() {
                    return configurationCode;
                }

                public void setConfigurationCode(int value) {
                    this.configurationCode = value;
                }


                public int getComponentCode() {
                    return componentCode;
                }

                public void setComponentCode(int value) {
                    this.componentCode = value;
                }


                public String getShortName() {
                    return shortName;
                }

                public void setShortName(String value) {
                    this.shortName = value;
                }


                public String getAnswerValue() {
                    return answerValue;
                }

                public void setAnswerValue(String value) {
                    this.answerValue = value;
                }


                public String getAnswerLookupValue() {
                    return answerLookupValue;
                }

                public void setAnswerLookupValue(String value) {
                    this.answerLookupValue = value;
                }


                public int getSettingNo() {
                    return settingNo;
                }

                public void setSettingNo(int value) {
                    this.settingNo = value;
                }

            }


            // Line-item settings for a document master: four plain int values, each 0 when its
            // element is absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "documentMasterCode",
                "lineItemBlockNo",
                "accountGroup",
                "productGroup"
            })
            public static class DocMasterLineItemConfiguration {

                @XmlElement(name = "DocumentMasterCode")
                protected int documentMasterCode;
                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "AccountGroup")
                protected int accountGroup;
                @XmlElement(name = "ProductGroup")
                protected int productGroup;


                public int getDocumentMasterCode() {
                    return documentMasterCode;
                }

                public void setDocumentMasterCode(int value) {
                    this.documentMasterCode = value;
                }


                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the accountGroup property.
                 *
                 */
                public int getAccountGroup() {
                    return accountGroup;
                }

                /**
                 * Sets the value of the accountGroup property.
                 *
                 */
                public void setAccountGroup(int value) {
                    this.accountGroup = value;
                }

                /**
                 * Gets the value of the productGroup property.
                 *
                 */
                public int getProductGroup() {
                    return productGroup;
                }

                /**
                 * Sets the value of the productGroup property.
                 *
                 */
                public void setProductGroup(int value) {
                    this.productGroup = value;
                }

            }


            // Voucher tag row for a document master. tag is the only text value. The three codes
            // are primitive ints and read 0 when absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "documentMasterCode",
                "voucherTypeCode",
                "tag",
                "voucherMasterCode"
            })
            public static class DocMasterVoucherTagDetails {

                @XmlElement(name = "DocumentMasterCode")
                protected int documentMasterCode;
                @XmlElement(name = "VoucherTypeCode")
                protected int voucherTypeCode;
                @XmlElement(name = "Tag", required = true)
                protected String tag;
                @XmlElement(name = "VoucherMasterCode")
                protected int voucherMasterCode;


                public int getDocumentMasterCode() {
                    return documentMasterCode;
                }

                public void setDocumentMasterCode(int value) {
                    this.documentMasterCode = value;
                }


                /**
                 * Gets the value of the voucherTypeCode property.
                 *
                 */
                public int getVoucherTypeCode() {
                    return voucherTypeCode;
                }

                /**
                 * Sets the value of the voucherTypeCode property.
                 *
                 */
                public void setVoucherTypeCode(int value) {
                    this.voucherTypeCode = value;
                }

                /**
                 * Gets the value of the tag property.
                 *
                 */
                public String getTag() {
                    return tag;
                }

                /**
                 * Sets the value of the tag property.
                 *
                 */
                public void setTag(String value) {
                    this.tag = value;
                }

                /**
                 * Gets the value of the voucherMasterCode property.
                 *
                 */
                public int getVoucherMasterCode() {
                    return voucherMasterCode;
                }

                /**
                 * Sets the value of the voucherMasterCode property.
                 *
                 */
                public void setVoucherMasterCode(int value) {
                    this.voucherMasterCode = value;
                }

            }

        }


        // One voucher master record. lastNo is an int, so it holds at most 2147483647. Any
        // increment done elsewhere has to stay inside that range.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "newVoucherMasterCode",
            "voucherMasterCode",
            "series",
            "lastNo",
            "acTypeCode",
            "voucherTypeCode",
            "description",
            "shortName"
        })
        public static class Voucher {

            // Carried next to voucherMasterCode. This class keeps no relation between the two.
            @XmlElement(name = "NewVoucherMasterCode")
            protected int newVoucherMasterCode;
            @XmlElement(name = "VoucherMasterCode")
            protected int voucherMasterCode;
            // Free text, null when absent and schema validation is off.
            @XmlElement(name = "Series", required = true)
            protected String series;
            @XmlElement(name = "LastNo")
            protected int lastNo;
            @XmlElement(name = "AcTypeCode")
            protected int acTypeCode;
            @XmlElement(name = "VoucherTypeCode")
            protected int voucherTypeCode;
            @XmlElement(name = "Description", required = true)
            protected String description;
            @XmlElement(name = "ShortName", required = true)
            protected String shortName;



            public int getNewVoucherMasterCode() {
                return newVoucherMasterCode;
            }

            public void setNewVoucherMasterCode(int value) {
                this.newVoucherMasterCode = value;
            }

            public int getVoucherMasterCode() {
                return voucherMasterCode;
            }

            public void setVoucherMasterCode(int value) {
                this.voucherMasterCode = value;
            }


            public String getSeries() {
                return series;
            }

            public void setSeries(String value) {
                this.series = value;
            }


            public int getLastNo() {
                return lastNo;
            }

            public void setLastNo(int value) {
                this.lastNo = value;
            }


            public int getAcTypeCode() {
                return acTypeCode;
            }

            public void setAcTypeCode(int value) {
                this.acTypeCode = value;
            }


            public int getVoucherTypeCode() {
                return voucherTypeCode;
            }

            public void setVoucherTypeCode(int value) {
                this.voucherTypeCode = value;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String value) {
                this.description = value;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String value) {
                this.shortName = value;
            }

        }

    }


    // Document payload: repeated Document_Main_Details, exactly one MasterData, then repeated
    // Attribute_Master, written in that order. Element names here use underscores. JAXB matches
    // names exactly, so Document_Main_Details and DocumentMainDetails are different elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "documentMainDetails",
        "masterData",
        "attributeMaster"
    })
    public static class DocumentData {

        // Each Document_Main_Details element adds one entry. Null and empty both marshal to no
        // elements.
        @XmlElement(name = "Document_Main_Details")
        protected List<DocumentMainDetails> documentMainDetails;
        // required only matters for schema generation and validation. Without validation this is
        // null when MasterData is absent.
        @XmlElement(name = "MasterData", required = true)
        protected MasterData masterData;
        // Each Attribute_Master element adds one entry. Null and empty both marshal to no
        // elements.
        @XmlElement(name = "Attribute_Master")
        protected List<AttributeMaster> attributeMaster;

        /**
         * Gets the value of the documentMainDetails property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDocumentMainDetails().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.DocumentData.DocumentMainDetails }
         *
         *
         * @return The value of the documentMainDetails property.
         */
        public List<DocumentMainDetails> getDocumentMainDetails() {
            // Created on first use. The field stays null after unmarshalling when no
            // Document_Main_Details element is present.
            if (documentMainDetails == null) {
                documentMainDetails = new ArrayList<>();
            }
            return this.documentMainDetails;
        }

        // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
        // creates a new empty list.
        public void setDocumentMainDetails(List<DocumentMainDetails> documentMainDetails) {
            this.documentMainDetails = documentMainDetails;
        }

        // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
        // creates a new empty list.
        public void setAttributeMaster(List<AttributeMaster> attributeMaster) {
            this.attributeMaster = attributeMaster;
        }

        /**
         * Gets the value of the masterData property.
         *
         * @return possible object is {@link ExportedData.DocumentData.MasterData
         * }
         *
         */
        public MasterData getMasterData() {
            // Can return null; no empty MasterData is created on demand.
            return masterData;
        }

        /**
         * Sets the value of the masterData property.
         *
         * @param value allowed object is
         * {@link ExportedData.DocumentData.MasterData }
         *
         */
        public void setMasterData(MasterData value) {
            this.masterData = value;
        }


        /**
         * Gets the value of the attributeMaster property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAttributeMaster().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.DocumentData.AttributeMaster }
         *
         *
         * @return The value of the attributeMaster property.
         */
        public List<AttributeMaster> getAttributeMaster() {
            // Created on first use. The field stays null after unmarshalling when no
            // Attribute_Master element is present.
            if (attributeMaster == null) {
                attributeMaster = new ArrayList<>();
            }
            return this.attributeMaster;
        }


        // One attribute definition. Several numeric settings are Java bytes, so each holds only
        // -128 to 127. An XML value outside that range does not fit and cannot be read into these
        // fields. Boolean getters here use the get prefix. Under FIELD access that has no effect
        // on binding.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "applicationCode",
            "masterCode",
            "newMasterCode",
            "name",
            "dataType",
            "entryMode",
            "useInBatchCreation",
            "specialStatusTag",
            "cancelFlag",
            "picture",
            "origin",
            "dataEntry",
            "length",
            "decimalPts",
            "selectionListValueScope",
            "selectionListRecordCreation",
            "regenerationRequired",
            "componentCode",
            "masterType",
            "masterFieldNo",
            "componentName",
            "masterName",
            "masterFieldName",
            "rangeAttributeFlag"
        })
        public static class AttributeMaster {

            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            @XmlElement(name = "MasterCode")
            protected int masterCode;
            @XmlElement(name = "NewMasterCode")
            protected int newMasterCode;
            @XmlElement(name = "Name", required = true)
            protected String name;
            // byte range -128 to 127. The same limit applies to entryMode, useInBatchCreation,
            // origin, dataEntry, decimalPts, selectionListValueScope and
            // selectionListRecordCreation.
            @XmlElement(name = "DataType")
            protected byte dataType;
            @XmlElement(name = "EntryMode")
            protected byte entryMode;
            @XmlElement(name = "UseInBatchCreation")
            protected byte useInBatchCreation;
            @XmlElement(name = "SpecialStatusTag", required = true)
            protected String specialStatusTag;
            // Parsed as xs:boolean, so true, false, 1 and 0 are accepted. An absent element reads
            // as false.
            @XmlElement(name = "CancelFlag")
            protected boolean cancelFlag;
            @XmlElement(name = "Picture", required = true)
            protected String picture;
            @XmlElement(name = "Origin")
            protected byte origin;
            @XmlElement(name = "DataEntry")
            protected byte dataEntry;
            // An int, while decimalPts beside it is a byte. A length can go far past 127, but
            // decimalPts cannot.
            @XmlElement(name = "Length")
            protected int length;
            @XmlElement(name = "DecimalPts")
            protected byte decimalPts;
            @XmlElement(name = "SelectionListValueScope")
            protected byte selectionListValueScope;
            @XmlElement(name = "SelectionListRecordCreation")
            protected byte selectionListRecordCreation;
            @XmlElement(name = "RegenerationRequired")
            protected boolean regenerationRequired;
            // componentCode, masterType and masterFieldNo are plain ints. Nothing in this class
            // links them to a Component or a MasterType entry elsewhere in the export.
            @XmlElement(name = "ComponentCode")
            protected int componentCode;
            @XmlElement(name = "MasterType")
            protected int masterType;
            @XmlElement(name = "MasterFieldNo")
            protected int masterFieldNo;
            @XmlElement(name = "ComponentName", required = true)
            protected String componentName;
            @XmlElement(name = "MasterName", required = true)
            protected String masterName;
            @XmlElement(name = "MasterFieldName", required = true)
            protected String masterFieldName;
            @XmlElement(name = "RangeAttributeFlag")
            protected boolean rangeAttributeFlag;



            public int getApplicationCode() {
                return applicationCode;
            }

            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            public int getMasterCode() {
                return masterCode;
            }

            public void setMasterCode(int value) {
                this.masterCode = value;
            }

            public int getNewMasterCode() {
                return newMasterCode;
            }

            public void setNewMasterCode(int value) {
                this.newMasterCode = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public byte getDataType() {
                return dataType;
            }

            public void setDataType(byte value) {
                this.dataType = value;
            }

            public byte getEntryMode() {
                return entryMode;
            }

            public void setEntryMode(byte value) {
                this.entryMode = value;
            }

            public byte getUseInBatchCreation() {
                return useInBatchCreation;
            }

            public void setUseInBatchCreation(byte value) {
                this.useInBatchCreation = value;
            }

            public String getSpecialStatusTag() {
                return specialStatusTag;
            }

            public void setSpecialStatusTag(String value) {
                this.specialStatusTag = value;
            }

            public boolean getCancelFlag() {
                return cancelFlag;
            }

            public void setCancelFlag(boolean value) {
                this.cancelFlag = value;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String value) {
                this.picture = value;
            }

            public byte getOrigin() {
                return origin;
            }

            public void setOrigin(byte value) {
                this.origin = value;
            }

            public byte getDataEntry() {
                return dataEntry;
            }

            public void setDataEntry(byte value) {
                this.dataEntry = value;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int value) {
                this.length = value;
            }

            public byte getDecimalPts() {
                return decimalPts;
            }

            public void setDecimalPts(byte value) {
                this.decimalPts = value;
            }

            public byte getSelectionListValueScope() {
                return selectionListValueScope;
            }

            public void setSelectionListValueScope(byte value) {
                this.selectionListValueScope = value;
            }

            public byte getSelectionListRecordCreation() {
                return selectionListRecordCreation;
            }

            public void setSelectionListRecordCreation(byte value) {
                this.selectionListRecordCreation = value;
            }

            public boolean getRegenerationRequired() {
                return regenerationRequired;
            }

            public void setRegenerationRequired(boolean value) {
                this.regenerationRequired = value;
            }


            public int getComponentCode() {
                return componentCode;
            }

            public void setComponentCode(int value) {
                this.componentCode = value;
            }

            public int getMasterType() {
                return masterType;
            }

            public void setMasterType(int value) {
                this.masterType = value;
            }

            public int getMasterFieldNo() {
                return masterFieldNo;
            }

            public void setMasterFieldNo(int value) {
                this.masterFieldNo = value;
            }

            public String getComponentName() {
                return componentName;
            }

            public void setComponentName(String value) {
                this.componentName = value;
            }

            public String getMasterName() {
                return masterName;
            }

            public void setMasterName(String value) {
                this.masterName = value;
            }

            public String getMasterFieldName() {
                return masterFieldName;
            }

            public void setMasterFieldName(String value) {
                this.masterFieldName = value;
            }

            public boolean getRangeAttributeFlag() {
                return rangeAttributeFlag;
            }

            public void setRangeAttributeFlag(boolean value) {
                this.rangeAttributeFlag = value;
            }

        }


        // One exported document with its header values and five child lists, written in propOrder
        // order. ownCode and newOwnCode are longs. Other code fields in this class are ints, so
        // values from one cannot always be stored in the other.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "ownCode",
            "newOwnCode",
            "applicationCode",
            "installationCode",
            "documentTemplateCode",
            "documentMasterCode",
            "finYearSeries",
            "documentSeries",
            "documentNo",
            "documentDate",
            "printCount",
            "cancelFlag",
            "isPrintable",
            "autoGenerated",
            "ismergedDocument",
            "offlineOwncode",
            "offlineInstallationcode",
            "workflowCode",
            "workflowInstanceId",
            "personCode",
            "branchCode",
            "locationCode",
            "isPaymentComplete",
            "isEnginEffectUpdated",
            "userCode",
            "roleCode",
            "documentFields",
            "documentLineItemField",
            "documentLineItemAttribute",
            "documentLineItemClubbing",
            "documentVouchers"
        })
        public static class DocumentMainDetails {

            // A long, unlike the int ownCode of ComponentConfigQue. Copying between the two needs
            // a range check or it narrows silently.
            @XmlElement(name = "OwnCode")
            protected long ownCode;
            // Carried next to ownCode. This class keeps no relation between the two.
            @XmlElement(name = "NewOwnCode")
            protected long newOwnCode;
            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            @XmlElement(name = "InstallationCode")
            protected int installationCode;
            @XmlElement(name = "DocumentTemplateCode")
            protected int documentTemplateCode;
            @XmlElement(name = "DocumentMasterCode")
            protected int documentMasterCode;
            // Series values are free text and null when their element is absent.
            @XmlElement(name = "FinYearSeries", required = true)
            protected String finYearSeries;
            @XmlElement(name = "DocumentSeries", required = true)
            protected String documentSeries;
            @XmlElement(name = "DocumentNo")
            protected int documentNo;
            // Kept as a String. JAXB does no date parsing here, so whatever text the XML holds
            // passes through unchanged, and any format rule belongs to the code that reads it.
            @XmlElement(name = "DocumentDate", required = true)
            protected String documentDate;
            // A plain int count, 0 when absent.
            @XmlElement(name = "PrintCount")
            protected int printCount;
            @XmlElement(name = "CancelFlag")
            protected boolean cancelFlag;
            @XmlElement(name = "IsPrintable")
            protected boolean isPrintable;
            @XmlElement(name = "AutoGenerated")
            protected boolean autoGenerated;
            @XmlElement(name = "IsmergedDocument")
            protected boolean ismergedDocument;
            // An int, while ownCode is a long. A long value above 2147483647 does not fit here.
            @XmlElement(name = "OfflineOwncode")
            protected int offlineOwncode;
            @XmlElement(name = "OfflineInstallationcode")
            protected int offlineInstallationcode;
            @XmlElement(name = "WorkflowCode")
            protected int workflowCode;
            // Text, not a number, so leading zeros and any other characters are kept as written.
            @XmlElement(name = "WorkflowInstanceId", required = true)
            protected String workflowInstanceId;
            @XmlElement(name = "PersonCode")
            protected int personCode;
            @XmlElement(name = "BranchCode")
            protected int branchCode;
            @XmlElement(name = "LocationCode")
            protected int locationCode;
            // Declared as an int, not a boolean, despite the is prefix. The XML must carry a whole
            // number, and text such as true does not parse into it.
            @XmlElement(name = "IsPaymentComplete")
            protected int isPaymentComplete;
            // Parsed as xs:boolean; absent reads as false.
            @XmlElement(name = "IsEnginEffectUpdated")
            protected boolean isEnginEffectUpdated;
            @XmlElement(name = "UserCode")
            protected int userCode;
            @XmlElement(name = "RoleCode")
            protected int roleCode;
            // Five repeated child lists with no wrapper elements. Each is null after unmarshalling
            // when its element never appears.
            @XmlElement(name = "Document_Fields")
            protected List<DocumentFields> documentFields;
            @XmlElement(name = "Document_LineItem_Field")
            protected List<DocumentLineItemField> documentLineItemField;
            @XmlElement(name = "Document_LineItem_Attribute")
            protected List<DocumentLineItemAttribute> documentLineItemAttribute;
            @XmlElement(name = "Document_LineItem_Clubbing")
            protected List<DocumentLineItemClubbing> documentLineItemClubbing;
            @XmlElement(name = "Document_Vouchers")
            protected List<DocumentVouchers> documentVouchers;


            /**
             * Gets the value of the ownCode property.
             *
             */
            public long getOwnCode() {
                return ownCode;
            }

            /**
             * Sets the value of the ownCode property.
             *
             */
            public void setOwnCode(long value) {
                this.ownCode = value;
            }

            /**
             * Gets the value of the newOwnCode property.
             *
             */
            public long getNewOwnCode() {
                return newOwnCode;
            }

            /**
             * Sets the value of the newOwnCode property.
             *
             */
            public void setNewOwnCode(long value) {
                this.newOwnCode = value;
            }

            /**
             * Gets the value of the applicationCode property.
             *
             */
            public int getApplicationCode() {
                return applicationCode;
            }

            /**
             * Sets the value of the applicationCode property.
             *
             */
            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            /**
             * Gets the value of the installationCode property.
             *
             */
            public int getInstallationCode() {
                return installationCode;
            }

            /**
             * Sets the value of the installationCode property.
             *
             */
            public void setInstallationCode(int value) {
                this.installationCode = value;
            }

            /**
             * Gets the value of the documentTemplateCode property.
             *
             */
            public int getDocumentTemplateCode() {
                return documentTemplateCode;
            }

            /**
             * Sets the value of the documentTemplateCode property.
             *
             */
            public void setDocumentTemplateCode(int value) {
                this.documentTemplateCode = value;
            }

            /**
             * Gets the value of the documentMasterCode property.
             *
             */
            public int getDocumentMasterCode() {
                return documentMasterCode;
            }

            /**
             * Sets the value of the documentMasterCode property.
             *
             */
            public void setDocumentMasterCode(int value) {
                this.documentMasterCode = value;
            }

            /**
             * Gets the value of the finYearSeries property.
             *
             */
            public String getFinYearSeries() {
                return finYearSeries;
            }

            /**
             * Sets the value of the finYearSeries property.
             *
             */
            public void setFinYearSeries(String value) {
                this.finYearSeries = value;
            }

            /**
             * Gets the value of the documentSeries property.
             *
             */
            public String getDocumentSeries() {
                return documentSeries;
            }

            /**
             * Sets the value of the documentSeries property.
             *
             */
            public void setDocumentSeries(String value) {
                this.documentSeries = value;
            }

            /**
             * Gets the value of the documentNo property.
             *
             */
            public int getDocumentNo() {
                return documentNo;
            }

            /**
             * Sets the value of the documentNo property.
             *
             */
            public void setDocumentNo(int value) {
                this.documentNo = value;
            }

            /**
             * Gets the value of the documentDate property.
             *
             */
            public String getDocumentDate() {
                return documentDate;
            }

            /**
             * Sets the value of the documentDate property.
             *
             */
            public void setDocumentDate(String value) {
                this.documentDate = value;
            }

            /**
             * Gets the value of the printCount property.
             *
             */
            public int getPrintCount() {
                return printCount;
            }

            /**
             * Sets the value of the printCount property.
             *
             */
            public void setPrintCount(int value) {
                this.printCount = value;
            }

            /**
             * Gets the value of the cancelFlag property.
             *
             */
            public boolean isCancelFlag() {
                return cancelFlag;
            }

            /**
             * Sets the value of the cancelFlag property.
             *
             */
            public void setCancelFlag(boolean value) {
                this.cancelFlag = value;
            }

            /**
             * Gets the value of the isPrintable property.
             *
             */
            public boolean isIsPrintable() {
                return isPrintable;
            }

            /**
             * Sets the value of the isPrintable property.
             *
             */
            public void setIsPrintable(boolean value) {
                this.isPrintable = value;
            }

            /**
             * Gets the value of the autoGenerated property.
             *
             */
            public boolean isAutoGenerated() {
                return autoGenerated;
            }

            /**
             * Sets the value of the autoGenerated property.
             *
             */
            public void setAutoGenerated(boolean value) {
                this.autoGenerated = value;
            }

            /**
             * Gets the value of the ismergedDocument property.
             *
             */
            public boolean isIsmergedDocument() {
                return ismergedDocument;
            }

            /**
             * Sets the value of the ismergedDocument property.
             *
             */
            public void setIsmergedDocument(boolean value) {
                this.ismergedDocument = value;
            }

            /**
             * Gets the value of the offlineOwncode property.
             *
             */
            public int getOfflineOwncode() {
                return offlineOwncode;
            }

            /**
             * Sets the value of the offlineOwncode property.
             *
             */
            public void setOfflineOwncode(int value) {
                this.offlineOwncode = value;
            }

            /**
             * Gets the value of the offlineInstallationcode property.
             *
             */
            public int getOfflineInstallationcode() {
                return offlineInstallationcode;
            }

            /**
             * Sets the value of the offlineInstallationcode property.
             *
             */
            public void setOfflineInstallationcode(int value) {
                this.offlineInstallationcode = value;
            }

            /**
             * Gets the value of the workflowCode property.
             *
             */
            public int getWorkflowCode() {
                return workflowCode;
            }

            /**
             * Sets the value of the workflowCode property.
             *
             */
            public void setWorkflowCode(int value) {
                this.workflowCode = value;
            }

            /**
             * Gets the value of the workflowInstanceId property.
             *
             */
            public String getWorkflowInstanceId() {
                return workflowInstanceId;
            }

            /**
             * Sets the value of the workflowInstanceId property.
             *
             */
            public void setWorkflowInstanceId(String value) {
                this.workflowInstanceId = value;
            }

            /**
             * Gets the value of the personCode property.
             *
             */
            public int getPersonCode() {
                return personCode;
            }

            /**
             * Sets the value of the personCode property.
             *
             */
            public void setPersonCode(int value) {
                this.personCode = value;
            }

            /**
             * Gets the value of the branchCode property.
             *
             */
            public int getBranchCode() {
                return branchCode;
            }

            /**
             * Sets the value of the branchCode property.
             *
             */
            public void setBranchCode(int value) {
                this.branchCode = value;
            }

            /**
             * Gets the value of the locationCode property.
             *
             */
            public int getLocationCode() {
                return locationCode;
            }

            /**
             * Sets the value of the locationCode property.
             *
             */
            public void setLocationCode(int value) {
                this.locationCode = value;
            }

            /**
             * Gets the value of the isPaymentComplete property.
             *
             */
            public int getIsPaymentComplete() {
                return isPaymentComplete;
            }

            /**
             * Sets the value of the isPaymentComplete property.
             *
             */
            public void setIsPaymentComplete(int value) {
                this.isPaymentComplete = value;
            }

            /**
             * Gets the value of the isEnginEffectUpdated property.
             *
             */
            public boolean isIsEnginEffectUpdated() {
                return isEnginEffectUpdated;
            }

            /**
             * Sets the value of the isEnginEffectUpdated property.
             *
             */
            public void setIsEnginEffectUpdated(boolean value) {
                this.isEnginEffectUpdated = value;
            }

            /**
             * Gets the value of the userCode property.
             *
             */
            public int getUserCode() {
                return userCode;
            }

            /**
             * Sets the value of the userCode property.
             *
             */
            public void setUserCode(int value) {
                this.userCode = value;
            }

            /**
             * Gets the value of the roleCode property.
             *
             */
            public int getRoleCode() {
                return roleCode;
            }

            /**
             * Sets the value of the roleCode property.
             *
             */
            public void setRoleCode(int value) {
                this.roleCode = value;
            }

            /**
             * Gets the value of the documentFields property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getDocumentFields().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocumentData.DocumentMainDetails.DocumentFields }
             *
             *
             * @return The value of the documentFields property.
             */
            public List<DocumentFields> getDocumentFields() {
                // Created on first use. The field stays null after unmarshalling when no
                // Document_Fields element is present.
                if (documentFields == null) {
                    documentFields = new ArrayList<>();
                }
                return this.documentFields;
            }

            /**
             * Gets the value of the documentLineItemField property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getDocumentLineItemField().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list {@link ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemField }
             *
             *
             * @return The value of the documentLineItemField property.
             */
            public List<DocumentLineItemField> getDocumentLineItemField() {
                // Created on first use. The field stays null after unmarshalling when no
                // Document_LineItem_Field element is present.
                if (documentLineItemField == null) {
                    documentLineItemField = new ArrayList<>();
                }
                return this.documentLineItemField;
            }

            /**
             * Gets the value of the documentLineItemAttribute property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getDocumentLineItemAttribute().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemAttribute }
             *
             *
             * @return The value of the documentLineItemAttribute property.
             */
            public List<DocumentLineItemAttribute> getDocumentLineItemAttribute() {
                // Created on first use. The field stays null after unmarshalling when no
                // Document_LineItem_Attribute element is present.
                if (documentLineItemAttribute == null) {
                    documentLineItemAttribute = new ArrayList<>();
                }
                return this.documentLineItemAttribute;
            }

            /**
             * Gets the value of the documentLineItemClubbing property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getDocumentLineItemClubbing().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemClubbing }
             *
             *
             * @return The value of the documentLineItemClubbing property.
             */
            public List<DocumentLineItemClubbing> getDocumentLineItemClubbing() {
                // Created on first use. The field stays null after unmarshalling when no
                // Document_LineItem_Clubbing element is present.
                if (documentLineItemClubbing == null) {
                    documentLineItemClubbing = new ArrayList<>();
                }
                return this.documentLineItemClubbing;
            }

            /**
             * Gets the value of the documentVouchers property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getDocumentVouchers().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocumentData.DocumentMainDetails.DocumentVouchers }
             *
             *
             * @return The value of the documentVouchers property.
             */
            public List<DocumentVouchers> getDocumentVouchers() {
                // Created on first use. The field stays null after unmarshalling when no
                // Document_Vouchers element is present.
                if (documentVouchers == null) {
                    documentVouchers = new ArrayList<>();
                }
                return this.documentVouchers;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocumentFields(List<DocumentFields> documentFields) {
                this.documentFields = documentFields;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocumentLineItemField(List<DocumentLineItemField> documentLineItemField) {
                this.documentLineItemField = documentLineItemField;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocumentLineItemAttribute(List<DocumentLineItemAttribute> documentLineItemAttribute) {
                this.documentLineItemAttribute = documentLineItemAttribute;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocumentLineItemClubbing(List<DocumentLineItemClubbing> documentLineItemClubbing) {
                this.documentLineItemClubbing = documentLineItemClubbing;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setDocumentVouchers(List<DocumentVouchers> documentVouchers) {
                this.documentVouchers = documentVouchers;
            }

            // One header field value of a document. The value and its lookup value are both text,
            // and nothing here checks that they agree.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "fieldNo",
                "componentCode",
                "componentValue",
                "componentLookupValue"
            })
            public static class DocumentFields {

                @XmlElement(name = "FieldNo")
                protected int fieldNo;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "ComponentValue", required = true)
                protected String componentValue;
                @XmlElement(name = "ComponentLookupValue", required = true)
                protected String componentLookupValue;

                /**
                 * Gets the value of the fieldNo property.
                 *
                 */
                public int getFieldNo() {
                    return fieldNo;
                }

                /**
                 * Sets the value of the fieldNo property.
                 *
                 */
                public void setFieldNo(int value) {
                    this.fieldNo = value;
                }

                /**
                 * Gets the value of the componentCode property.
                 *
                 */
                public int getComponentCode() {
                    return componentCode;
                }

                /**
                 * Sets the value of the componentCode property.
                 *
                 */
                public void setComponentCode(int value) {
                    this.componentCode = value;
                }

                /**
                 * Gets the value of the componentValue property.
                 *
                 */
                public String getComponentValue() {
                    return componentValue;
                }

                /**
                 * Sets the value of the componentValue property.
                 *
                 */
                public void setComponentValue(String value) {
                    this.componentValue = value;
                }

                /**
                 * Gets the value of the componentLookupValue property.
                 *
                 */
                public String getComponentLookupValue() {
                    return componentLookupValue;
                }

                /**
                 * Sets the value of the componentLookupValue property.
                 *
                 */
                public void setComponentLookupValue(String value) {
                    this.componentLookupValue = value;
                }

            }

            // One attribute value on a document line item. attributeLookupValue is an int here,
            // while the lookup values of the other row types are Strings, so the XML must carry a
            // whole number. type is a byte, limited to -128 to 127.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lineItemBlockNo",
                "lineItemNo",
                "entryClubPosition",
                "attributeCode",
                "attributeValue",
                "attributeLookupValue",
                "addToBatch",
                "type"
            })
            public static class DocumentLineItemAttribute {

                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "LineItemNo")
                protected int lineItemNo;
                @XmlElement(name = "EntryClubPosition")
                protected int entryClubPosition;
                @XmlElement(name = "AttributeCode")
                protected int attributeCode;
                @XmlElement(name = "AttributeValue", required = true)
                protected String attributeValue;
                // An int, so an empty or non-numeric AttributeLookupValue element does not parse
                // into it. An absent element reads as 0.
                @XmlElement(name = "AttributeLookupValue")
                protected int attributeLookupValue;
                @XmlElement(name = "AddToBatch")
                protected boolean addToBatch;
                @XmlElement(name = "Type")
                protected byte type;

                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the lineItemNo property.
                 *
                 */
                public int getLineItemNo() {
                    return lineItemNo;
                }

                /**
                 * Sets the value of the lineItemNo property.
                 *
                 */
                public void setLineItemNo(int value) {
                    this.lineItemNo = value;
                }

                /**
                 * Gets the value of the entryClubPosition property.
                 *
                 */
                public int getEntryClubPosition() {
                    return entryClubPosition;
                }

                /**
                 * Sets the value of the entryClubPosition property.
                 *
                 */
                public void setEntryClubPosition(int value) {
                    this.entryClubPosition = value;
                }

                /**
                 * Gets the value of the attributeCode property.
                 *
                 */
                public int getAttributeCode() {
                    return attributeCode;
                }

                /**
                 * Sets the value of the attributeCode property.
                 *
                 */
                public void setAttributeCode(int value) {
                    this.attributeCode = value;
                }

                /**
                 * Gets the value of the attributeValue property.
                 *
                 */
                public String getAttributeValue() {
                    return attributeValue;
                }

                /**
                 * Sets the value of the attributeValue property.
                 *
                 */
                public void setAttributeValue(String value) {
                    this.attributeValue = value;
                }

                /**
                 * Gets the value of the attributeLookupValue property.
                 *
                 */
                public int getAttributeLookupValue() {
                    return attributeLookupValue;
                }

                /**
                 * Sets the value of the attributeLookupValue property.
                 *
                 */
                public void setAttributeLookupValue(int value) {
                    this.attributeLookupValue = value;
                }

                /**
                 * Gets the value of the addToBatch property.
                 *
                 */
                public boolean isAddToBatch() {
                    return addToBatch;
                }

                /**
                 * Sets the value of the addToBatch property.
                 *
                 */
                public void setAddToBatch(boolean value) {
                    this.addToBatch = value;
                }

                /**
                 * Gets the value of the type property.
                 *
                 */
                public byte getType() {
                    return type;
                }

                /**
                 * Sets the value of the type property.
                 *
                 */
                public void setType(byte value) {
                    this.type = value;
                }

            }

            // One clubbing row of a document line item. The six quantity and money values are
            // BigDecimal, so each keeps the exact scale of its XML text: "1.50" reads as 1.50 with
            // scale 2. new BigDecimal("1.5").equals(that value) is false, so compare values with
            // compareTo. Nothing here computes amount from rate and quantities; each value is
            // stored as read.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lineItemBlockNo",
                "lineItemNo",
                "clubbingType",
                "srNo",
                "entityCode",
                "subEntityCode",
                "packingQty",
                "unitQty",
                "rate",
                "rateCalcType",
                "amount",
                "extraField1",
                "extraField2",
                "extraField3",
                "extraField4",
                "unitOfMeasurement",
                "breakPackingQty",
                "breakUnitQty"
            })
            public static class DocumentLineItemClubbing {

                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "LineItemNo")
                protected int lineItemNo;
                // byte range -128 to 127.
                @XmlElement(name = "ClubbingType")
                protected byte clubbingType;
                @XmlElement(name = "SrNo")
                protected int srNo;
                @XmlElement(name = "EntityCode")
                protected int entityCode;
                @XmlElement(name = "SubEntityCode")
                protected int subEntityCode;
                // The BigDecimal fields are null when their element is absent and no schema
                // validation runs. Arithmetic on them needs a null check first.
                @XmlElement(name = "PackingQty", required = true)
                protected BigDecimal packingQty;
                @XmlElement(name = "UnitQty", required = true)
                protected BigDecimal unitQty;
                @XmlElement(name = "Rate", required = true)
                protected BigDecimal rate;
                // A plain int, 0 when absent.
                @XmlElement(name = "RateCalcType")
                protected int rateCalcType;
                @XmlElement(name = "Amount", required = true)
                protected BigDecimal amount;
                // The four extra fields are free text with no fixed meaning in this class.
                @XmlElement(name = "ExtraField1", required = true)
                protected String extraField1;
                @XmlElement(name = "ExtraField2", required = true)
                protected String extraField2;
                @XmlElement(name = "ExtraField3", required = true)
                protected String extraField3;
                @XmlElement(name = "ExtraField4", required = true)
                protected String extraField4;
                @XmlElement(name = "UnitOfMeasurement", required = true)
                protected String unitOfMeasurement;
                @XmlElement(name = "BreakPackingQty", required = true)
                protected BigDecimal breakPackingQty;
                @XmlElement(name = "BreakUnitQty", required = true)
                protected BigDecimal breakUnitQty;

                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the lineItemNo property.
                 *
                 */
                public int getLineItemNo() {
                    return lineItemNo;
                }

                /**
                 * Sets the value of the lineItemNo property.
                 *
                 */
                public void setLineItemNo(int value) {
                    this.lineItemNo = value;
                }

                /**
                 * Gets the value of the clubbingType property.
                 *
                 */
                public byte getClubbingType() {
                    return clubbingType;
                }

                /**
                 * Sets the value of the clubbingType property.
                 *
                 */
                public void setClubbingType(byte value) {
                    this.clubbingType = value;
                }

                /**
                 * Gets the value of the srNo property.
                 *
                 */
                public int getSrNo() {
                    return srNo;
                }

                /**
                 * Sets the value of the srNo property.
                 *
                 */
                public void setSrNo(int value) {
                    this.srNo = value;
                }

                /**
                 * Gets the value of the entityCode property.
                 *
                 */
                public int getEntityCode() {
                    return entityCode;
                }

                /**
                 * Sets the value of the entityCode property.
                 *
                 */
                public void setEntityCode(int value) {
                    this.entityCode = value;
                }

                /**
                 * Gets the value of the subEntityCode property.
                 *
                 */
                public int getSubEntityCode() {
                    return subEntityCode;
                }

                /**
                 * Sets the value of the subEntityCode property.
                 *
                 */
                public void setSubEntityCode(int value) {
                    this.subEntityCode = value;
                }

                /**
                 * Gets the value of the packingQty property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getPackingQty() {
                    return packingQty;
                }

                /**
                 * Sets the value of the packingQty property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setPackingQty(BigDecimal value) {
                    this.packingQty = value;
                }

                /**
                 * Gets the value of the unitQty property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getUnitQty() {
                    return unitQty;
                }

                /**
                 * Sets the value of the unitQty property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setUnitQty(BigDecimal value) {
                    this.unitQty = value;
                }

                /**
                 * Gets the value of the rate property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getRate() {
                    return rate;
                }

                /**
                 * Sets the value of the rate property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setRate(BigDecimal value) {
                    this.rate = value;
                }

                /**
                 * Gets the value of the rateCalcType property.
                 *
                 */
                public int getRateCalcType() {
                    return rateCalcType;
                }

                /**
                 * Sets the value of the rateCalcType property.
                 *
                 */
                public void setRateCalcType(int value) {
                    this.rateCalcType = value;
                }

                /**
                 * Gets the value of the amount property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getAmount() {
                    return amount;
                }

                /**
                 * Sets the value of the amount property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setAmount(BigDecimal value) {
                    this.amount = value;
                }

                /**
                 * Gets the value of the extraField1 property.
                 *
                 */
                public String getExtraField1() {
                    return extraField1;
                }

                /**
                 * Sets the value of the extraField1 property.
                 *
                 */
                public void setExtraField1(String value) {
                    this.extraField1 = value;
                }

                /**
                 * Gets the value of the extraField2 property.
                 *
                 */
                public String getExtraField2() {
                    return extraField2;
                }

                /**
                 * Sets the value of the extraField2 property.
                 *
                 */
                public void setExtraField2(String value) {
                    this.extraField2 = value;
                }

                /**
                 * Gets the value of the extraField3 property.
                 *
                 */
                public String getExtraField3() {
                    return extraField3;
                }

                /**
                 * Sets the value of the extraField3 property.
                 *
                 */
                public void setExtraField3(String value) {
                    this.extraField3 = value;
                }

                /**
                 * Gets the value of the extraField4 property.
                 *
                 */
                public String getExtraField4() {
                    return extraField4;
                }

                /**
                 * Sets the value of the extraField4 property.
                 *
                 */
                public void setExtraField4(String value) {
                    this.extraField4 = value;
                }

                /**
                 * Gets the value of the unitOfMeasurement property.
                 *
                 */
                public String getUnitOfMeasurement() {
                    return unitOfMeasurement;
                }

                /**
                 * Sets the value of the unitOfMeasurement property.
                 *
                 */
                public void setUnitOfMeasurement(String value) {
                    this.unitOfMeasurement = value;
                }

                /**
                 * Gets the value of the breakPackingQty property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getBreakPackingQty() {
                    return breakPackingQty;
                }

                /**
                 * Sets the value of the breakPackingQty property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setBreakPackingQty(BigDecimal value) {
                    this.breakPackingQty = value;
                }

                /**
                 * Gets the value of the breakUnitQty property.
                 *
                 * @return possible object is {@link BigDecimal }
                 *
                 */
                public BigDecimal getBreakUnitQty() {
                    return breakUnitQty;
                }

                /**
                 * Sets the value of the breakUnitQty property.
                 *
                 * @param value allowed object is {@link BigDecimal }
                 *
                 */
                public void setBreakUnitQty(BigDecimal value) {
                    this.breakUnitQty = value;
                }

            }

            // One field value on a document line item, keyed by lineItemBlockNo, lineItemNo and
            // fieldNo. Nothing in this class enforces that the combination is unique within a
            // document.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lineItemBlockNo",
                "lineItemNo",
                "fieldNo",
                "componentCode",
                "componentValue",
                "componentLookupValue",
                "operationType"
            })
            public static class DocumentLineItemField {

                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "LineItemNo")
                protected int lineItemNo;
                @XmlElement(name = "FieldNo")
                protected int fieldNo;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "ComponentValue", required = true)
                protected String componentValue;
                @XmlElement(name = "ComponentLookupValue", required = true)
                protected String componentLookupValue;
                // A plain int, 0 when absent.
                @XmlElement(name = "OperationType")
                protected int operationType;

                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the lineItemNo property.
                 *
                 */
                public int getLineItemNo() {
                    return lineItemNo;
                }

                /**
                 * Sets the value of the lineItemNo property.
                 *
                 */
                public void setLineItemNo(int value) {
                    this.lineItemNo = value;
                }

                /**
                 * Gets the value of the fieldNo property.
                 *
                 */
                public int getFieldNo() {
                    return fieldNo;
                }

                /**
                 * Sets the value of the fieldNo property.
                 *
                 */
                public void setFieldNo(int value) {
                    this.fieldNo = value;
                }

                /**
                 * Gets the value of the componentCode property.
                 *
                 */
                public int getComponentCode() {
                    return componentCode;
                }

                /**
                 * Sets the value of the componentCode property.
                 *
                 */
                public void setComponentCode(int value) {
                    this.componentCode = value;
                }

                /**
                 * Gets the value of the componentValue property.
                 *
                 */
                public String getComponentValue() {
                    return componentValue;
                }

                /**
                 * Sets the value of the componentValue property.
                 *
                 */
                public void setComponentValue(String value) {
                    this.componentValue = value;
                }

                /**
                 * Gets the value of the componentLookupValue property.
                 *
                 */
                public String getComponentLookupValue() {
                    return componentLookupValue;
                }

                /**
                 * Sets the value of the componentLookupValue property.
                 *
                 */
                public void setComponentLookupValue(String value) {
                    this.componentLookupValue = value;
                }

                /**
                 * Gets the value of the operationType property.
                 *
                 */
                public int getOperationType() {
                    return operationType;
                }

                /**
                 * Sets the value of the operationType property.
                 *
                 */
                public void setOperationType(int value) {
                    this.operationType = value;
                }

            }

            // One voucher attached to a document. voucherOwnCode is a long and the other codes are
            // ints. paymentDetailsEffect and accountingEffectType are bytes, limited to -128 to
            // 127. The has*Effect flags are booleans here, while TemplateLineItemBlockDetails
            // stores hasAccountingEffect as a byte.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "voucherOwnCode",
                "voucherTypeCode",
                "voucherMasterCode",
                "voucherSeries",
                "voucherNo",
                "tag",
                "hasInventoryEffect",
                "hasAccountingEffect",
                "hasScmEffect",
                "hasCrmEffect",
                "hasHrEffect",
                "hasGenericEngineEffect",
                "cancelFlag",
                "paymentDetailsEffect",
                "seperateVouForCombinePayments",
                "controlAccountCode",
                "accountingEffectType",
                "branchCode",
                "takeDocNoAsVouNo"
            })
            public static class DocumentVouchers {

                // A long, so it can hold values above the int range used by voucherMasterCode.
                @XmlElement(name = "VoucherOwnCode")
                protected long voucherOwnCode;
                @XmlElement(name = "VoucherTypeCode")
                protected int voucherTypeCode;
                @XmlElement(name = "VoucherMasterCode")
                protected int voucherMasterCode;
                @XmlElement(name = "VoucherSeries", required = true)
                protected String voucherSeries;
                @XmlElement(name = "VoucherNo")
                protected int voucherNo;
                @XmlElement(name = "Tag", required = true)
                protected String tag;
                @XmlElement(name = "HasInventoryEffect")
                protected boolean hasInventoryEffect;
                @XmlElement(name = "HasAccountingEffect")
                protected boolean hasAccountingEffect;
                @XmlElement(name = "HasScmEffect")
                protected boolean hasScmEffect;
                @XmlElement(name = "HasCrmEffect")
                protected boolean hasCrmEffect;
                @XmlElement(name = "HasHrEffect")
                protected boolean hasHrEffect;
                @XmlElement(name = "HasGenericEngineEffect")
                protected boolean hasGenericEngineEffect;
                @XmlElement(name = "CancelFlag")
                protected boolean cancelFlag;
                @XmlElement(name = "PaymentDetailsEffect")
                protected byte paymentDetailsEffect;
                // Parsed as xs:boolean. The field name keeps the spelling used by the
                // SeperateVouForCombinePayments element, and propOrder must use that same
                // spelling.
                @XmlElement(name = "SeperateVouForCombinePayments")
                protected boolean seperateVouForCombinePayments;
                @XmlElement(name = "ControlAccountCode")
                protected int controlAccountCode;
                @XmlElement(name = "AccountingEffectType")
                protected byte accountingEffectType;
                @XmlElement(name = "BranchCode")
                protected int branchCode;
                @XmlElement(name = "TakeDocNoAsVouNo")
                protected boolean takeDocNoAsVouNo;

                /**
                 * Gets the value of the voucherOwnCode property.
                 *
                 */
                public long getVoucherOwnCode() {
                    return voucherOwnCode;
                }

                /**
                 * Sets the value of the voucherOwnCode property.
                 *
                 */
                public void setVoucherOwnCode(long value) {
                    this.voucherOwnCode = value;
                }

                /**
                 * Gets the value of the voucherTypeCode property.
                 *
                 */
                public int getVoucherTypeCode() {
                    return voucherTypeCode;
                }

                /**
                 * Sets the value of the voucherTypeCode property.
                 *
                 */
                public void setVoucherTypeCode(int value) {
                    this.voucherTypeCode = value;
                }

                /**
                 * Gets the value of the voucherMasterCode property.
                 *
                 */
                public int getVoucherMasterCode() {
                    return voucherMasterCode;
                }

                /**
                 * Sets the value of the voucherMasterCode property.
                 *
                 */
                public void setVoucherMasterCode(int value) {
                    this.voucherMasterCode = value;
                }

                /**
                 * Gets the value of the voucherSeries property.
                 *
                 */
                public String getVoucherSeries() {
                    return voucherSeries;
                }

                /**
                 * Sets the value of the voucherSeries property.
                 *
                 */
                public void setVoucherSeries(String value) {
                    this.voucherSeries = value;
                }

                /**
                 * Gets the value of the voucherNo property.
                 *
                 */
                public int getVoucherNo() {
                    return voucherNo;
                }

                /**
                 * Sets the value of the voucherNo property.
                 *
                 */
                public void setVoucherNo(int value) {
                    this.voucherNo = value;
                }

                /**
                 * Gets the value of the tag property.
                 *
                 */
                public String getTag() {
                    return tag;
                }

                /**
                 * Sets the value of the tag property.
                 *
                 */
                public void setTag(String value) {
                    this.tag = value;
                }

                /**
                 * Gets the value of the hasInventoryEffect property.
                 *
                 */
                public boolean isHasInventoryEffect() {
                    return hasInventoryEffect;
                }

                /**
                 * Sets the value of the hasInventoryEffect property.
                 *
                 */
                public void setHasInventoryEffect(boolean value) {
                    this.hasInventoryEffect = value;
                }

                /**
                 * Gets the value of the hasAccountingEffect property.
                 *
                 */
                public boolean isHasAccountingEffect() {
                    return hasAccountingEffect;
                }

                /**
                 * Sets the value of the hasAccountingEffect property.
                 *
                 */
                public void setHasAccountingEffect(boolean value) {
                    this.hasAccountingEffect = value;
                }

                /**
                 * Gets the value of the hasScmEffect property.
                 *
                 */
                public boolean isHasScmEffect() {
                    return hasScmEffect;
                }

                /**
                 * Sets the value of the hasScmEffect property.
                 *
                 */
                public void setHasScmEffect(boolean value) {
                    this.hasScmEffect = value;
                }

                /**
                 * Gets the value of the hasCrmEffect property.
                 *
                 */
                public boolean isHasCrmEffect() {
                    return hasCrmEffect;
                }

                /**
                 * Sets the value of the hasCrmEffect property.
                 *
                 */
                public void setHasCrmEffect(boolean value) {
                    this.hasCrmEffect = value;
                }

                /**
                 * Gets the value of the hasHrEffect property.
                 *
                 */
                public boolean isHasHrEffect() {
                    return hasHrEffect;
                }

                /**
                 * Sets the value of the hasHrEffect property.
                 *
                 */
                public void setHasHrEffect(boolean value) {
                    this.hasHrEffect = value;
                }

                /**
                 * Gets the value of the hasGenericEngineEffect property.
                 *
                 */
                public boolean isHasGenericEngineEffect() {
                    return hasGenericEngineEffect;
                }

                /**
                 * Sets the value of the hasGenericEngineEffect property.
                 *
                 */
                public void setHasGenericEngineEffect(boolean value) {
                    this.hasGenericEngineEffect = value;
                }

                /**
                 * Gets the value of the cancelFlag property.
                 *
                 */
                public boolean isCancelFlag() {
                    return cancelFlag;
                }

                /**
                 * Sets the value of the cancelFlag property.
                 *
                 */
                public void setCancelFlag(boolean value) {
                    this.cancelFlag = value;
                }

                /**
                 * Gets the value of the paymentDetailsEffect property.
                 *
                 */
                public byte getPaymentDetailsEffect() {
                    return paymentDetailsEffect;
                }

                /**
                 * Sets the value of the paymentDetailsEffect property.
                 *
                 */
                public void setPaymentDetailsEffect(byte value) {
                    this.paymentDetailsEffect = value;
                }

                /**
                 * Gets the value of the seperateVouForCombinePayments property.
                 *
                 */
                public boolean isSeperateVouForCombinePayments() {
                    return seperateVouForCombinePayments;
                }

                /**
                 * Sets the value of the seperateVouForCombinePayments property.
                 *
                 */
                public void setSeperateVouForCombinePayments(boolean value) {
                    this.seperateVouForCombinePayments = value;
                }

                /**
                 * Gets the value of the controlAccountCode property.
                 *
                 */
                public int getControlAccountCode() {
                    return controlAccountCode;
                }

                /**
                 * Sets the value of the controlAccountCode property.
                 *
                 */
                public void setControlAccountCode(int value) {
                    this.controlAccountCode = value;
                }

                /**
                 * Gets the value of the accountingEffectType property.
                 *
                 */
                public byte getAccountingEffectType() {
                    return accountingEffectType;
                }

                /**
                 * Sets the value of the accountingEffectType property.
                 *
                 */
                public void setAccountingEffectType(byte value) {
                    this.accountingEffectType = value;
                }

                /**
                 * Gets the value of the branchCode property.
                 *
                 */
                public int getBranchCode() {
                    return branchCode;
                }

                /**
                 * Sets the value of the branchCode property.
                 *
                 */
                public void setBranchCode(int value) {
                    this.branchCode = value;
                }

                /**
                 * Gets the value of the takeDocNoAsVouNo property.
                 *
                 */
                public boolean isTakeDocNoAsVouNo() {
                    return takeDocNoAsVouNo;
                }

                /**
                 * Sets the value of the takeDocNoAsVouNo property.
                 *
                 */
                public void setTakeDocNoAsVouNo(boolean value) {
                    this.takeDocNoAsVouNo = value;
                }

            }

        }

        // Wraps the repeated MasterType elements; MasterType is its only child.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "masterType"
        })
        public static class MasterData {

            // Each MasterType element adds one entry. Null and empty both marshal to no elements.
            @XmlElement(name = "MasterType")
            protected List<MasterType> masterType;

            /**
             * Gets the value of the masterType property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
             * you make to the returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getMasterType().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.DocumentData.MasterData.MasterType }
             *
             *
             * @return The value of the masterType property.
             */

            public List<MasterType> getMasterType() {
                // Created on first use. The field stays null after unmarshalling when no
                // MasterType element is present.
                if (masterType == null) {
                    masterType = new ArrayList<>();
                }
                return this.masterType;
            }


            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setMasterType(List<MasterType> masterType) {
                this.masterType = masterType;
            }


            // A group of Masters entries. Its Type value is carried as an XML attribute on the
            // MasterType element, not as a child element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "masters"
            })
            public static class MasterType {

                // Each Masters element adds one entry. Null and empty both marshal to no elements.
                @XmlElement(name = "Masters")
                protected List<Masters> masters;
                // Bound as the Type attribute. As a primitive int it reads 0 when the attribute is
                // absent, and it is always written when marshalling.
                @XmlAttribute(name = "Type", required = true)
                protected int type;

                /**
                 * Gets the value of the masters property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
                 * you make to the returned list will be present inside the JAXB object.
                 *
                 * <p>
                 * For example, to add a new item, do as follows:
                 * 
                 * <pre>
                 * getMasters().add(newItem);
                 * </pre>
                 *
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ExportedData.DocumentData.MasterData.MasterType.Masters }
                 *
                 *
                 * @return The value of the masters property.
                 */

                public List<Masters> getMasters() {
                    // Created on first use. The field stays null after unmarshalling when no
                    // Masters element is present.
                    if (masters == null) {
                        masters = new ArrayList<>();
                    }
                    return this.masters;
                }


                // Stores the caller's list itself, not a copy. Null is accepted, and the getter
                // then creates a new empty list.
                public void setMasters(List<Masters> masters) {
                    this.masters = masters;
                }


                /**
                 * Gets the value of the type property.
                 *
                 */
                public int getType() {
                    return type;
                }

                /**
                 * Sets the value of the type property.
                 *
                 */
                public void setType(int value) {
                    this.type = value;
                }

                // One master record. parentCode, mainParentCode and otherMasterParentCode are
                // stored as plain ints. Nothing here resolves them to other entries, checks for
                // cycles, or checks levelNo against them.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "masterCode",
                    "newMasterCode",
                    "description",
                    "secondLanguageDescription",
                    "parentCode",
                    "levelNo",
                    "mainParentCode",
                    "otherMasterParentCode",
                    "otherMasterParentMasterType",
                    "cancelFlag",
                    "unusable",
                    "invisible",
                    "fixedEntry",
                    "userCode",
                    "masterDetail"
                })
                public static class Masters {

                    @XmlElement(name = "MasterCode")
                    protected int masterCode;
                    // Carried next to masterCode. This class keeps no relation between the two.
                    @XmlElement(name = "NewMasterCode")
                    protected int newMasterCode;
                    @XmlElement(name = "Description", required = true)
                    protected String description;
                    // Null when absent and schema validation is off; a null writes no element.
                    @XmlElement(name = "SecondLanguageDescription", required = true)
                    protected String secondLanguageDescription;
                    @XmlElement(name = "ParentCode")
                    protected int parentCode;
                    @XmlElement(name = "LevelNo")
                    protected int levelNo;
                    @XmlElement(name = "MainParentCode")
                    protected int mainParentCode;
                    @XmlElement(name = "OtherMasterParentCode")
                    protected int otherMasterParentCode;
                    @XmlElement(name = "OtherMasterParentMasterType")
                    protected int otherMasterParentMasterType;
                    // The four flags are xs:booleans, and each reads false when its element is
                    // absent.
                    @XmlElement(name = "CancelFlag")
                    protected boolean cancelFlag;
                    @XmlElement(name = "Unusable")
                    protected boolean unusable;
                    @XmlElement(name = "Invisible")
                    protected boolean invisible;
                    @XmlElement(name = "FixedEntry")
                    protected boolean fixedEntry;
                    @XmlElement(name = "UserCode")
                    protected int userCode;
                    // Each MasterDetail element adds one entry. Null and empty both marshal to no
                    // elements.
                    @XmlElement(name = "MasterDetail")
                    protected List<MasterDetail> masterDetail;

                    /**
                     * Gets the value of the masterCode property.
                     *
                     */
                    public int getMasterCode() {
                        return masterCode;
                    }

                    /**
                     * Sets the value of the masterCode property.
                     *
                     */
                    public void setMasterCode(int value) {
                        this.masterCode = value;
                    }

                    /**
                     * Gets the value of the newMasterCode property.
                     *
                     */
                    public int getNewMasterCode() {
                        return newMasterCode;
                    }

                    /**
                     * Sets the value of the newMasterCode property.
                     *
                     */
                    public void setNewMasterCode(int value) {
                        this.newMasterCode = value;
                    }

                    /**
                     * Gets the value of the description property.
                     *
                     */
                    public String getDescription() {
                        return description;
                    }

                    /**
                     * Sets the value of the description property.
                     *
                     */
                    public void setDescription(String value) {
                        this.description = value;
                    }

                    /**
                     * Gets the value of the secondLanguageDescription property.
                     *
                     */
                    public String getSecondLanguageDescription() {
                        return secondLanguageDescription;
                    }

                    /**
                     * Sets the value of the secondLanguageDescription property.
                     *
                     */
                    public void setSecondLanguageDescription(String value) {
                        this.secondLanguageDescription = value;
                    }

                    /**
                     * Gets the value of the parentCode property.
                     *
                     */
                    public int getParentCode() {
                        return parentCode;
                    }

                    /**
                     * Sets the value of the parentCode property.
                     *
                     */
                    public void setParentCode(int value) {
                        this.parentCode = value;
                    }

                    /**
                     * Gets the value of the levelNo property.
                     *
                     */
                    public int getLevelNo() {
                        return levelNo;
                    }

                    /**
                     * Sets the value of the levelNo property.
                     *
                     */
                    public void setLevelNo(int value) {
                        this.levelNo = value;
                    }

                    /**
                     * Gets the value of the mainParentCode property.
                     *
                     */
                    public int getMainParentCode() {
                        return mainParentCode;
                    }

                    /**
                     * Sets the value of the mainParentCode property.
                     *
                     */
                    public void setMainParentCode(int value) {
                        this.mainParentCode = value;
                    }

                    /**
                     * Gets the value of the otherMasterParentCode property.
                     *
                     */
                    public int getOtherMasterParentCode() {
                        return otherMasterParentCode;
                    }

                    /**
                     * Sets the value of the otherMasterParentCode property.
                     *
                     */
                    public void setOtherMasterParentCode(int value) {
                        this.otherMasterParentCode = value;
                    }

                    /**
                     * Gets the value of the otherMasterParentMasterType property.
                     *
                     */
                    public int getOtherMasterParentMasterType() {
                        return otherMasterParentMasterType;
                    }

                    /**
                     * Sets the value of the otherMasterParentMasterType property.
                     *
                     */
                    public void setOtherMasterParentMasterType(int value) {
                        this.otherMasterParentMasterType = value;
                    }

                    /**
                     * Gets the value of the cancelFlag property.
                     *
                     */
                    public boolean isCancelFlag() {
                        return cancelFlag;
                    }

                    /**
                     * Sets the value of the cancelFlag property.
                     *
                     */
                    public void setCancelFlag(boolean value) {
                        this.cancelFlag = value;
                    }

                    /**
                     * Gets the value of the unusable property.
                     *
                     */
                    public boolean isUnusable() {
                        return unusable;
                    }

                    /**
                     * Sets the value of the unusable property.
                     *
                     */
                    public void setUnusable(boolean value) {
                        this.unusable = value;
                    }

                    /**
                     * Gets the value of the invisible property.
                     *
                     */
                    public boolean isInvisible() {
                        return invisible;
                    }

                    /**
                     * Sets the value of the invisible property.
                     *
                     */
                    public void setInvisible(boolean value) {
                        this.invisible = value;
                    }

                    /**
                     * Gets the value of the fixedEntry property.
                     *
                     */
                    public boolean isFixedEntry() {
                        return fixedEntry;
                    }

                    /**
                     * Sets the value of the fixedEntry property.
                     *
                     */
                    public void setFixedEntry(boolean value) {
                        this.fixedEntry = value;
                    }

                    /**
                     * Gets the value of the userCode property.
                     *
                     */
                    public int getUserCode() {
                        return userCode;
                    }

                    /**
                     * Sets the value of the userCode property.
                     *
                     */
                    public void setUserCode(int value) {
                        this.userCode = value;
                    }

                    /**
                     * Gets the value of the masterDetail property.
                     *
                     * <p>
                     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
                     * modification you make to the returned list will be present inside the JAXB object.
                     *
                     * <p>
                     * For example, to add a new item, do as follows:
                     * 
                     * <pre>
                     * getMasterDetail().add(newItem);
                     * </pre>
                     *
                     *
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail }
                     *
                     *
                     * @return The value of the masterDetail property.
                     */

                    public List<MasterDetail> getMasterDetail() {
                        // Created on first use. The field stays null after unmarshalling when no
                        // MasterDetail element is present.
                        if (masterDetail == null) {
                            masterDetail = new ArrayList<>();
                        }
                        return this.masterDetail;
                    }


                    // Stores the caller's list itself, not a copy. Null is accepted, and the
                    // getter then creates a new empty list.
                    public void setMasterDetail(List<MasterDetail> masterDetail) {
                        this.masterDetail = masterDetail;
                    }


                    // One field value of a master, keyed by fieldNo. Nothing here checks that
                    // fieldNo is unique within its master.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "fieldNo",
                        "fieldValue",
                        "fieldLookupValue"
                    })
                    public static class MasterDetail {

                        @XmlElement(name = "FieldNo")
                        protected int fieldNo;
                        @XmlElement(name = "FieldValue", required = true)
                        protected String fieldValue;
                        @XmlElement(name = "FieldLookupValue", required = true)
                        protected String fieldLookupValue;

                        /**
                         * Gets the value of the fieldNo property.
                         *
                         */
                        public int getFieldNo() {
                            return fieldNo;
                        }

                        /**
                         * Sets the value of the fieldNo property.
                         *
                         */
                        public void setFieldNo(int value) {
                            this.fieldNo = value;
                        }

                        /**
                         * Gets the value of the fieldValue property.
                         *
                         */
                        public String getFieldValue() {
                            return fieldValue;
                        }

                        /**
                         * Sets the value of the fieldValue property.
                         *
                         */
                        public void setFieldValue(String value) {
                            this.fieldValue = value;
                        }

                        /**
                         * Gets the value of the fieldLookupValue property.
                         *
                         */
                        public String getFieldLookupValue() {
                            return fieldLookupValue;
                        }

                        /**
                         * Sets the value of the fieldLookupValue property.
                         *
                         */
                        public void setFieldLookupValue(String value) {
                            this.fieldLookupValue = value;
                        }

                    }

                }

            }

        }

    }


    // Template definitions: repeated Component elements followed by repeated TemplateMaster
    // elements, each with no wrapper element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "component",
        "templateMaster"
    })
    public static class TemplateData {

        // After setComponent this field is never null. JAXB can still leave it null when
        // unmarshalling a document with no Component element, so the getter check stays.
        @XmlElement(name = "Component")
        protected List<ExportedData.TemplateData.Component> component;
        @XmlElement(name = "TemplateMaster")
        protected List<ExportedData.TemplateData.TemplateMaster> templateMaster;

        /**
         * Gets the value of the component property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getComponent().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.TemplateData.Component }
         *
         *
         * @return The value of the component property.
         */
        public List<ExportedData.TemplateData.Component> getComponent() {
            // Created on first use for the case where neither the setter nor JAXB has assigned a
            // list.
            if (component == null) {
                component = new ArrayList<ExportedData.TemplateData.Component>();
            }
            return this.component;
        }

        // This is the only list setter in the file that turns null into a new empty list. After it
        // runs, the field is never null. The list passed in is stored itself, not copied, so later
        // changes to it show through here. Under FIELD access JAXB writes the field directly
        // during unmarshalling, so this setter does not run then.
        public void setComponent(List<ExportedData.TemplateData.Component> component) {
            if (component == null) {
                component = new ArrayList<ExportedData.TemplateData.Component>();
            }
            this.component = component;
        }


        /**
         * Gets the value of the templateMaster property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTemplateMaster().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ExportedData.TemplateData.TemplateMaster }
         *
         *
         * @return The value of the templateMaster property.
         */
        public List<ExportedData.TemplateData.TemplateMaster> getTemplateMaster() {
            // Created on first use. The field stays null after unmarshalling when no
            // TemplateMaster element is present.
            if (templateMaster == null) {
                templateMaster = new ArrayList<ExportedData.TemplateData.TemplateMaster>();
            }
            return this.templateMaster;
        }

        // Stores the caller's list itself, not a copy. Unlike setComponent, null is stored as
        // given, and the getter then creates a new empty list.
        public void setTemplateMaster(List<ExportedData.TemplateData.TemplateMaster> templateMaster) {
            this.templateMaster = templateMaster;
        }


        // One component definition with its configuration questions. componentType,
        // componentPosition, entryStatus, dataType and entryMode are bytes, limited to -128 to
        // 127. The remaining numbers are ints.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "applicationCode",
            "componentCode",
            "newComponentCode",
            "componentType",
            "componentName",
            "componentPosition",
            "entryStatus",
            "placeHolder",
            "dataType",
            "entryFormat",
            "entryMode",
            "choiceList",
            "lookupMasterType",
            "pickListType",
            "customComponentDescription",
            "helpString",
            "inputMask",
            "length",
            "decimalPlaces",
            "takeFieldNameAsContext",
            "width",
            "tag",
            "active",
            "engineCode",
            "description",
            "componentConfigQue"
        })
        public static class Component {

            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            @XmlElement(name = "ComponentCode")
            protected int componentCode;
            // Carried next to componentCode. This class keeps no relation between the two.
            @XmlElement(name = "NewComponentCode")
            protected int newComponentCode;
            @XmlElement(name = "ComponentType")
            protected byte componentType;
            @XmlElement(name = "ComponentName", required = true)
            protected String componentName;
            @XmlElement(name = "ComponentPosition")
            protected byte componentPosition;
            @XmlElement(name = "EntryStatus")
            protected byte entryStatus;
            @XmlElement(name = "PlaceHolder", required = true)
            protected String placeHolder;
            @XmlElement(name = "DataType")
            protected byte dataType;
            @XmlElement(name = "EntryFormat", required = true)
            protected String entryFormat;
            @XmlElement(name = "EntryMode")
            protected byte entryMode;
            // The choice list is a single String. Any splitting into choices is left to the code
            // that reads it.
            @XmlElement(name = "ChoiceList", required = true)
            protected String choiceList;
            @XmlElement(name = "LookupMasterType")
            protected int lookupMasterType;
            @XmlElement(name = "PickListType")
            protected int pickListType;
            @XmlElement(name = "CustomComponentDescription", required = true)
            protected String customComponentDescription;
            @XmlElement(name = "HelpString", required = true)
            protected String helpString;
            @XmlElement(name = "InputMask", required = true)
            protected String inputMask;
            // No @XmlElement here, so JAXB takes the element name from the field and binds this to
            // an element spelled length, while the siblings use capitalised names such as
            // DecimalPlaces. Renaming the field renames the element and needs a matching propOrder
            // change.
            protected int length;
            @XmlElement(name = "DecimalPlaces")
            protected int decimalPlaces;
            // Parsed as xs:boolean; absent reads as false.
            @XmlElement(name = "TakeFieldNameAsContext")
            protected boolean takeFieldNameAsContext;
            @XmlElement(name = "Width")
            protected int width;
            @XmlElement(name = "Tag", required = true)
            protected String tag;
            @XmlElement(name = "Active")
            protected boolean active;
            @XmlElement(name = "EngineCode")
            protected int engineCode;
            @XmlElement(name = "Description", required = true)
            protected String description;
            // Each ComponentConfigQue element adds one entry. Null and empty both marshal to no
            // elements.
            @XmlElement(name = "ComponentConfigQue")
            protected List<ExportedData.TemplateData.Component.ComponentConfigQue> componentConfigQue;

            /**
             * Gets the value of the applicationCode property.
             *
             */
            public int getApplicationCode() {
                return applicationCode;
            }

            /**
             * Sets the value of the applicationCode property.
             *
             */
            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            /**
             * Gets the value of the componentCode property.
             *
             */
            public int getComponentCode() {
                return componentCode;
            }

            /**
             * Sets the value of the componentCode property.
             *
             */
            public void setComponentCode(int value) {
                this.componentCode = value;
            }

            /**
             * Gets the value of the newComponentCode property.
             *
             */
            public int getNewComponentCode() {
                return newComponentCode;
            }

            /**
             * Sets the value of the newComponentCode property.
             *
             */
            public void setNewComponentCode(int value) {
                this.newComponentCode = value;
            }

            /**
             * Gets the value of the componentType property.
             *
             */
            public byte getComponentType() {
                return componentType;
            }

            /**
             * Sets the value of the componentType property.
             *
             */
            public void setComponentType(byte value) {
                this.componentType = value;
            }

            /**
             * Gets the value of the componentName property.
             *
             */
            public String getComponentName() {
                return componentName;
            }

            /**
             * Sets the value of the componentName property.
             *
             */
            public void setComponentName(String value) {
                this.componentName = value;
            }

            /**
             * Gets the value of the componentPosition property.
             *
             */
            public byte getComponentPosition() {
                return componentPosition;
            }

            /**
             * Sets the value of the componentPosition property.
             *
             */
            public void setComponentPosition(byte value) {
                this.componentPosition = value;
            }

            /**
             * Gets the value of the entryStatus property.
             *
             */
            public byte getEntryStatus() {
                return entryStatus;
            }

            /**
             * Sets the value of the entryStatus property.
             *
             */
            public void setEntryStatus(byte value) {
                this.entryStatus = value;
            }

            /**
             * Gets the value of the placeHolder property.
             *
             */
            public String getPlaceHolder() {
                return placeHolder;
            }

            /**
             * Sets the value of the placeHolder property.
             *
             */
            public void setPlaceHolder(String value) {
                this.placeHolder = value;
            }

            /**
             * Gets the value of the dataType property.
             *
             */
            public byte getDataType() {
                return dataType;
            }

            /**
             * Sets the value of the dataType property.
             *
             */
            public void setDataType(byte value) {
                this.dataType = value;
            }

            /**
             * Gets the value of the entryFormat property.
             *
             */
            public String getEntryFormat() {
                return entryFormat;
            }

            /**
             * Sets the value of the entryFormat property.
             *
             */
            public void setEntryFormat(String value) {
                this.entryFormat = value;
            }

            /**
             * Gets the value of the entryMode property.
             *
             */
            public byte getEntryMode() {
                return entryMode;
            }

            /**
             * Sets the value of the entryMode property.
             *
             */
            public void setEntryMode(byte value) {
                this.entryMode = value;
            }

            /**
             * Gets the value of the choiceList property.
             *
             */
            public String getChoiceList() {
                return choiceList;
            }

            /**
             * Sets the value of the choiceList property.
             *
             */
            public void setChoiceList(String value) {
                this.choiceList = value;
            }

            /**
             * Gets the value of the lookupMasterType property.
             *
             */
            public int getLookupMasterType() {
                return lookupMasterType;
            }

            /**
             * Sets the value of the lookupMasterType property.
             *
             */
            public void setLookupMasterType(int value) {
                this.lookupMasterType = value;
            }

            /**
             * Gets the value of the pickListType property.
             *
             */
            public int getPickListType() {
                return pickListType;
            }

            /**
             * Sets the value of the pickListType property.
             *
             */
            public void setPickListType(int value) {
                this.pickListType = value;
            }

            /**
             * Gets the value of the customComponentDescription property.
             *
             */
            public String getCustomComponentDescription() {
                return customComponentDescription;
            }

            /**
             * Sets the value of the customComponentDescription property.
             *
             */
            public void setCustomComponentDescription(String value) {
                this.customComponentDescription = value;
            }

            /**
             * Gets the value of the helpString property.
             *
             */
            public String getHelpString() {
                return helpString;
            }

            /**
             * Sets the value of the helpString property.
             *
             */
            public void setHelpString(String value) {
                this.helpString = value;
            }

            /**
             * Gets the value of the inputMask property.
             *
             */
            public String getInputMask() {
                return inputMask;
            }

            /**
             * Sets the value of the inputMask property.
             *
             */
            public void setInputMask(String value) {
                this.inputMask = value;
            }

            /**
             * Gets the value of the length property.
             *
             */
            public int getLength() {
                return length;
            }

            /**
             * Sets the value of the length property.
             *
             */
            public void setLength(int value) {
                this.length = value;
            }

            /**
             * Gets the value of the decimalPlaces property.
             *
             */
            public int getDecimalPlaces() {
                return decimalPlaces;
            }

            /**
             * Sets the value of the decimalPlaces property.
             *
             */
            public void setDecimalPlaces(int value) {
                this.decimalPlaces = value;
            }

            /**
             * Gets the value of the takeFieldNameAsContext property.
             *
             */
            public boolean isTakeFieldNameAsContext() {
                return takeFieldNameAsContext;
            }

            /**
             * Sets the value of the takeFieldNameAsContext property.
             *
             */
            public void setTakeFieldNameAsContext(boolean value) {
                this.takeFieldNameAsContext = value;
            }

            /**
             * Gets the value of the width property.
             *
             */
            public int getWidth() {
                return width;
            }

            /**
             * Sets the value of the width property.
             *
             */
            public void setWidth(int value) {
                this.width = value;
            }

            /**
             * Gets the value of the tag property.
             *
             */
            public String getTag() {
                return tag;
            }

            /**
             * Sets the value of the tag property.
             *
             */
            public void setTag(String value) {
                this.tag = value;
            }

            /**
             * Gets the value of the active property.
             *
             */
            public boolean isActive() {
                return active;
            }

            /**
             * Sets the value of the active property.
             *
             */
            public void setActive(boolean value) {
                this.active = value;
            }

            /**
             * Gets the value of the engineCode property.
             *
             */
            public int getEngineCode() {
                return engineCode;
            }

            /**
             * Sets the value of the engineCode property.
             *
             */
            public void setEngineCode(int value) {
                this.engineCode = value;
            }

            /**
             * Gets the value of the description property.
             *
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             *
             */
            public void setDescription(String value) {
                this.description = value;
            }

            /**
             * Gets the value of the componentConfigQue property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getComponentConfigQue().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ExportedData.TemplateData.Component.ComponentConfigQue }
             *
             *
             * @return The value of the componentConfigQue property.
             */
            public List<ExportedData.TemplateData.Component.ComponentConfigQue> getComponentConfigQue() {
                // Created on first use. The field stays null after unmarshalling when no
                // ComponentConfigQue element is present.
                if (componentConfigQue == null) {
                    componentConfigQue = new ArrayList<ExportedData.TemplateData.Component.ComponentConfigQue>();
                }
                return this.componentConfigQue;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setComponentConfigQue(List<ExportedData.TemplateData.Component.ComponentConfigQue> componentConfigQue) {
                this.componentConfigQue = componentConfigQue;
            }


            // One configuration question of a component. ownCode and newOwnCode are ints here,
            // while DocumentMainDetails uses longs for fields of the same names, so values above
            // 2147483647 do not fit this type. dataType and entryMode are bytes.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "ownCode",
                "newOwnCode",
                "componentCode",
                "question",
                "dataType",
                "entryFormat",
                "entryMode",
                "choiceList",
                "lookupMasterType",
                "allowToChangeAtUserLevel",
                "shortName",
                "settingNo",
                "groupingTag"
            })
            public static class ComponentConfigQue {

                @XmlElement(name = "OwnCode")
                protected int ownCode;
                @XmlElement(name = "NewOwnCode")
                protected int newOwnCode;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "Question", required = true)
                protected String question;
                @XmlElement(name = "DataType")
                protected byte dataType;
                @XmlElement(name = "EntryFormat", required = true)
                protected String entryFormat;
                @XmlElement(name = "EntryMode")
                protected byte entryMode;
                @XmlElement(name = "ChoiceList", required = true)
                protected String choiceList;
                @XmlElement(name = "LookupMasterType")
                protected int lookupMasterType;
                // Parsed as xs:boolean; absent reads as false.
                @XmlElement(name = "AllowToChangeAtUserLevel")
                protected boolean allowToChangeAtUserLevel;
                @XmlElement(name = "ShortName", required = true)
                protected String shortName;
                @XmlElement(name = "SettingNo")
                protected int settingNo;
                @XmlElement(name = "GroupingTag", required = true)
                protected String groupingTag;

                /**
                 * Gets the value of the ownCode property.
                 *
                 */
                public int getOwnCode() {
                    return ownCode;
                }

                /**
                 * Sets the value of the ownCode property.
                 *
                 */
                public void setOwnCode(int value) {
                    this.ownCode = value;
                }

                /**
                 * Gets the value of the newOwnCode property.
                 *
                 */
                public int getNewOwnCode() {
                    return newOwnCode;
                }

                /**
                 * Sets the value of the newOwnCode property.
                 *
                 */
                public void setNewOwnCode(int value) {
                    this.newOwnCode = value;
                }

                /**
                 * Gets the value of the componentCode property.
                 *
                 */
                public int getComponentCode() {
                    return componentCode;
                }

                /**
                 * Sets the value of the componentCode property.
                 *
                 */
                public void setComponentCode(int value) {
                    this.componentCode = value;
                }

                /**
                 * Gets the value of the question property.
                 *
                 */
                public String getQuestion() {
                    return question;
                }

                /**
                 * Sets the value of the question property.
                 *
                 */
                public void setQuestion(String value) {
                    this.question = value;
                }

                /**
                 * Gets the value of the dataType property.
                 *
                 */
                public byte getDataType() {
                    return dataType;
                }

                /**
                 * Sets the value of the dataType property.
                 *
                 */
                public void setDataType(byte value) {
                    this.dataType = value;
                }

                /**
                 * Gets the value of the entryFormat property.
                 *
                 */
                public String getEntryFormat() {
                    return entryFormat;
                }

                /**
                 * Sets the value of the entryFormat property.
                 *
                 */
                public void setEntryFormat(String value) {
                    this.entryFormat = value;
                }

                /**
                 * Gets the value of the entryMode property.
                 *
                 */
                public byte getEntryMode() {
                    return entryMode;
                }

                /**
                 * Sets the value of the entryMode property.
                 *
                 */
                public void setEntryMode(byte value) {
                    this.entryMode = value;
                }

                /**
                 * Gets the value of the choiceList property.
                 *
                 */
                public String getChoiceList() {
                    return choiceList;
                }

                /**
                 * Sets the value of the choiceList property.
                 *
                 */
                public void setChoiceList(String value) {
                    this.choiceList = value;
                }

                /**
                 * Gets the value of the lookupMasterType property.
                 *
                 */
                public int getLookupMasterType() {
                    return lookupMasterType;
                }

                /**
                 * Sets the value of the lookupMasterType property.
                 *
                 */
                public void setLookupMasterType(int value) {
                    this.lookupMasterType = value;
                }

                /**
                 * Gets the value of the allowToChangeAtUserLevel property.
                 *
                 */
                public boolean isAllowToChangeAtUserLevel() {
                    return allowToChangeAtUserLevel;
                }

                /**
                 * Sets the value of the allowToChangeAtUserLevel property.
                 *
                 */
                public void setAllowToChangeAtUserLevel(boolean value) {
                    this.allowToChangeAtUserLevel = value;
                }

                /**
                 * Gets the value of the shortName property.
                 *
                 */
                public String getShortName() {
                    return shortName;
                }

                /**
                 * Sets the value of the shortName property.
                 *
                 */
                public void setShortName(String value) {
                    this.shortName = value;
                }

                /**
                 * Gets the value of the settingNo property.
                 *
                 */
                public int getSettingNo() {
                    return settingNo;
                }

                /**
                 * Sets the value of the settingNo property.
                 *
                 */
                public void setSettingNo(int value) {
                    this.settingNo = value;
                }

                /**
                 * Gets the value of the groupingTag property.
                 *
                 */
                public String getGroupingTag() {
                    return groupingTag;
                }

                /**
                 * Sets the value of the groupingTag property.
                 *
                 */
                public void setGroupingTag(String value) {
                    this.groupingTag = value;
                }

            }

        }


        // One template definition with five child lists. Its booleans are xs:booleans.
        // TemplateLineItemBlockDetails stores hasAccountingEffect as a byte instead, so the same
        // element name takes different values at the two levels.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "applicationCode",
            "newTemplateCode",
            "templateCode",
            "name",
            "shortName",
            "hasAccountingEffect",
            "syncOnlineItemBlockEntry",
            "templateType",
            "isActive",
            "creationDateTime",
            "engineCode",
            "embededController",
            "templateFieldDetails",
            "templateLineItemBlockDetails",
            "templateUiGroupDetails",
            "templateVoucherDetails",
            "templateFieldConfigAnswers"
        })
        public static class TemplateMaster {

            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            // Carried next to templateCode. This class keeps no relation between the two.
            @XmlElement(name = "NewTemplateCode")
            protected int newTemplateCode;
            @XmlElement(name = "TemplateCode")
            protected int templateCode;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "ShortName", required = true)
            protected String shortName;
            @XmlElement(name = "HasAccountingEffect")
            protected boolean hasAccountingEffect;
            @XmlElement(name = "SyncOnlineItemBlockEntry")
            protected boolean syncOnlineItemBlockEntry;
            @XmlElement(name = "TemplateType")
            protected int templateType;
            @XmlElement(name = "IsActive")
            protected boolean isActive;
            // Kept as a String. JAXB does no date parsing here, so the text passes through
            // unchanged.
            @XmlElement(name = "CreationDateTime", required = true)
            protected String creationDateTime;
            @XmlElement(name = "EngineCode")
            protected int engineCode;
            // Free text, null when absent. The field name keeps the spelling of the
            // EmbededController element, and propOrder must use that same spelling.
            @XmlElement(name = "EmbededController", required = true)
            protected String embededController;
            // Five repeated child lists with no wrapper elements. Each is null after unmarshalling
            // when its element never appears.
            @XmlElement(name = "TemplateFieldDetails")
            protected List<ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails> templateFieldDetails;
            @XmlElement(name = "TemplateLineItemBlockDetails")
            protected List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails> templateLineItemBlockDetails;
            @XmlElement(name = "TemplateUiGroupDetails")
            protected List<ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails> templateUiGroupDetails;
            @XmlElement(name = "TemplateVoucherDetails")
            protected List<ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails> templateVoucherDetails;
            @XmlElement(name = "TemplateFieldConfigAnswers")
            protected List<ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers> templateFieldConfigAnswers;

            /**
             * Gets the value of the applicationCode property.
             *
             */
            public int getApplicationCode() {
                return applicationCode;
            }

            /**
             * Sets the value of the applicationCode property.
             *
             */
            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            /**
             * Gets the value of the newTemplateCode property.
             *
             */
            public int getNewTemplateCode() {
                return newTemplateCode;
            }

            /**
             * Sets the value of the newTemplateCode property.
             *
             */
            public void setNewTemplateCode(int value) {
                this.newTemplateCode = value;
            }

            /**
             * Gets the value of the templateCode property.
             *
             */
            public int getTemplateCode() {
                return templateCode;
            }

            /**
             * Sets the value of the templateCode property.
             *
             */
            public void setTemplateCode(int value) {
                this.templateCode = value;
            }

            /**
             * Gets the value of the name property.
             *
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the shortName property.
             *
             */
            public String getShortName() {
                return shortName;
            }

            /**
             * Sets the value of the shortName property.
             *
             */
            public void setShortName(String value) {
                this.shortName = value;
            }

            /**
             * Gets the value of the hasAccountingEffect property.
             *
             */
            public boolean isHasAccountingEffect() {
                return hasAccountingEffect;
            }

            /**
             * Sets the value of the hasAccountingEffect property.
             *
             */
            public void setHasAccountingEffect(boolean value) {
                this.hasAccountingEffect = value;
            }

            /**
             * Gets the value of the syncOnlineItemBlockEntry property.
             *
             */
            public boolean isSyncOnlineItemBlockEntry() {
                return syncOnlineItemBlockEntry;
            }

            /**
             * Sets the value of the syncOnlineItemBlockEntry property.
             *
             */
            public void setSyncOnlineItemBlockEntry(boolean value) {
                this.syncOnlineItemBlockEntry = value;
            }

            /**
             * Gets the value of the templateType property.
             *
             */
            public int getTemplateType() {
                return templateType;
            }

            /**
             * Sets the value of the templateType property.
             *
             */
            public void setTemplateType(int value) {
                this.templateType = value;
            }

            /**
             * Gets the value of the isActive property.
             *
             */
            public boolean isIsActive() {
                return isActive;
            }

            /**
             * Sets the value of the isActive property.
             *
             */
            public void setIsActive(boolean value) {
                this.isActive = value;
            }

            /**
             * Gets the value of the creationDateTime property.
             *
             */
            public String getCreationDateTime() {
                return creationDateTime;
            }

            /**
             * Sets the value of the creationDateTime property.
             *
             */
            public void setCreationDateTime(String value) {
                this.creationDateTime = value;
            }

            /**
             * Gets the value of the engineCode property.
             *
             */
            public int getEngineCode() {
                return engineCode;
            }

            /**
             * Sets the value of the engineCode property.
             *
             */
            public void setEngineCode(int value) {
                this.engineCode = value;
            }

            /**
             * Gets the value of the embededController property.
             *
             */
            public String getEmbededController() {
                return embededController;
            }

            /**
             * Sets the value of the embededController property.
             *
             */
            public void setEmbededController(String value) {
                this.embededController = value;
            }

            // Created on first use, so callers can add to the returned list and the change is kept
            // in this object. It stays null after unmarshalling when no TemplateFieldDetails
            // element is present.
            public List<ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails> getTemplateFieldDetails() {
                if (templateFieldDetails == null) {
                    templateFieldDetails = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails>();
                }
                return this.templateFieldDetails;
            }

            // Created on first use, and the returned list is the stored one. It stays null after
            // unmarshalling when no TemplateLineItemBlockDetails element is present.
            public List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails> getTemplateLineItemBlockDetails() {
                if (templateLineItemBlockDetails == null) {
                    templateLineItemBlockDetails = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails>();
                }
                return this.templateLineItemBlockDetails;
            }

            // Created on first use, and the returned list is the stored one. It stays null after
            // unmarshalling when no TemplateUiGroupDetails element is present.
            public List<ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails> getTemplateUiGroupDetails() {
                if (templateUiGroupDetails == null) {
                    templateUiGroupDetails = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails>();
                }
                return this.templateUiGroupDetails;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setTemplateFieldDetails(List<ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails> templateFieldDetails) {
                this.templateFieldDetails = templateFieldDetails;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setTemplateLineItemBlockDetails(List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails> templateLineItemBlockDetails) {
                this.templateLineItemBlockDetails = templateLineItemBlockDetails;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setTemplateUiGroupDetails(List<ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails> templateUiGroupDetails) {
                this.templateUiGroupDetails = templateUiGroupDetails;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setTemplateVoucherDetails(List<ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails> templateVoucherDetails) {
                this.templateVoucherDetails = templateVoucherDetails;
            }

            // Stores the caller's list itself, not a copy. Null is accepted, and the getter then
            // creates a new empty list.
            public void setTemplateFieldConfigAnswers(List<ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers> templateFieldConfigAnswers) {
                this.templateFieldConfigAnswers = templateFieldConfigAnswers;
            }

            // Created on first use, and the returned list is the stored one. It stays null after
            // unmarshalling when no TemplateVoucherDetails element is present.
            public List<ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails> getTemplateVoucherDetails() {
                if (templateVoucherDetails == null) {
                    templateVoucherDetails = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails>();
                }
                return this.templateVoucherDetails;
            }

            // Created on first use, and the returned list is the stored one. It stays null after
            // unmarshalling when no TemplateFieldConfigAnswers element is present.
            public List<ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers> getTemplateFieldConfigAnswers() {
                if (templateFieldConfigAnswers == null) {
                    templateFieldConfigAnswers = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers>();
                }
                return this.templateFieldConfigAnswers;
            }


            // One configuration answer for a template field. It has the same element set as
            // DocMasterFieldConfigAnswer, except that ApplicationCode and DocumentTemplateCode
            // take the place of DocumentMasterCode.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "applicationCode",
                "documentTemplateCode",
                "lineItemBlockNo",
                "fieldNo",
                "configurationCode",
                "componentCode",
                "shortName",
                "answerValue",
                "answerLookupValue",
                "settingNo"
            })
            public static class TemplateFieldConfigAnswers {

                @XmlElement(name = "ApplicationCode")
                protected int applicationCode;
                @XmlElement(name = "DocumentTemplateCode")
                protected int documentTemplateCode;
                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "FieldNo")
                protected int fieldNo;
                @XmlElement(name = "ConfigurationCode")
                protected int configurationCode;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "ShortName", required = true)
                protected String shortName;
                @XmlElement(name = "AnswerValue", required = true)
                protected String answerValue;
                @XmlElement(name = "AnswerLookupValue", required = true)
                protected String answerLookupValue;
                @XmlElement(name = "SettingNo")
                protected int settingNo;

                /**
                 * Gets the value of the applicationCode property.
                 *
                 */
                public int getApplicationCode() {
                    return applicationCode;
                }

                /**
                 * Sets the value of the applicationCode property.
                 *
                 */
                public void setApplicationCode(int value) {
                    this.applicationCode = value;
                }

                /**
                 * Gets the value of the documentTemplateCode property.
                 *
                 */
                public int getDocumentTemplateCode() {
                    return documentTemplateCode;
                }

                /**
                 * Sets the value of the documentTemplateCode property.
                 *
                 */
                public void setDocumentTemplateCode(int value) {
                    this.documentTemplateCode = value;
                }

                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the fieldNo property.
                 *
                 */
                public int getFieldNo() {
                    return fieldNo;
                }

                /**
                 * Sets the value of the fieldNo property.
                 *
                 */
                public void setFieldNo(int value) {
                    this.fieldNo = value;
                }

                /**
                 * Gets the value of the configurationCode property.
                 *
                 */
                public int getConfigurationCode() {
                    return configurationCode;
                }

                /**
                 * Sets the value of the configurationCode property.
                 *
                 */
                public void setConfigurationCode(int value) {
                    this.configurationCode = value;
                }

                /**
                 * Gets the value of the componentCode property.
                 *
                 */
                public int getComponentCode() {
                    return componentCode;
                }

                /**
                 * Sets the value of the componentCode property.
                 *
                 */
                public void setComponentCode(int value) {
                    this.componentCode = value;
                }

                /**
                 * Gets the value of the shortName property.
                 *
                 */
                public String getShortName() {
                    return shortName;
                }

                /**
                 * Sets the value of the shortName property.
                 *
                 */
                public void setShortName(String value) {
                    this.shortName = value;
                }

                /**
                 * Gets the value of the answerValue property.
                 *
                 */
                public String getAnswerValue() {
                    return answerValue;
                }

                /**
                 * Sets the value of the answerValue property.
                 *
                 */
                public void setAnswerValue(String value) {
                    this.answerValue = value;
                }

                /**
                 * Gets the value of the answerLookupValue property.
                 *
                 */
                public String getAnswerLookupValue() {
                    return answerLookupValue;
                }

                /**
                 * Sets the value of the answerLookupValue property.
                 *
                 */
                public void setAnswerLookupValue(String value) {
                    this.answerLookupValue = value;
                }

                /**
                 * Gets the value of the settingNo property.
                 *
                 */
                public int getSettingNo() {
                    return settingNo;
                }

                /**
                 * Sets the value of the settingNo property.
                 *
                 */
                public void setSettingNo(int value) {
                    this.settingNo = value;
                }

            }


            // One header field of a template. Layout values (columnNo, rowNo, columnsToMerge,
            // width) are plain ints with no range check here, so 0 is both the default and a
            // possible value. entryStatus is a byte.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "applicationCode",
                "documentTemplateCode",
                "fieldNo",
                "fieldName",
                "sequenceNo",
                "componentCode",
                "fieldDescription",
                "prompt",
                "entryStatus",
                "entryFormat",
                "pickListType",
                "uiGroupCode",
                "isRequired",
                "additionalPrompt",
                "lookUpMasterType",
                "columnNo",
                "rowNo",
                "columnsToMerge",
                "showPrompt",
                "inputMask",
                "width",
                "helpString"
            })
            public static class TemplateFieldDetails {

                @XmlElement(name = "ApplicationCode")
                protected int applicationCode;
                @XmlElement(name = "DocumentTemplateCode")
                protected int documentTemplateCode;
                @XmlElement(name = "FieldNo")
                protected int fieldNo;
                @XmlElement(name = "FieldName", required = true)
                protected String fieldName;
                @XmlElement(name = "SequenceNo")
                protected int sequenceNo;
                @XmlElement(name = "ComponentCode")
                protected int componentCode;
                @XmlElement(name = "FieldDescription", required = true)
                protected String fieldDescription;
                @XmlElement(name = "Prompt", required = true)
                protected String prompt;
                @XmlElement(name = "EntryStatus")
                protected byte entryStatus;
                @XmlElement(name = "EntryFormat", required = true)
                protected String entryFormat;
                @XmlElement(name = "PickListType")
                protected int pickListType;
                // The element is UIGroupCode, while the field and its propOrder entry are
                // uiGroupCode. Under FIELD access the getUIGroupCode and setUIGroupCode names play
                // no part in binding.
                @XmlElement(name = "UIGroupCode")
                protected int uiGroupCode;
                // Parsed as xs:boolean; absent reads as false.
                @XmlElement(name = "IsRequired")
                protected boolean isRequired;
                @XmlElement(name = "AdditionalPrompt", required = true)
                protected String additionalPrompt;
                @XmlElement(name = "LookUpMasterType")
                protected int lookUpMasterType;
                @XmlElement(name = "ColumnNo")
                protected int columnNo;
                @XmlElement(name = "RowNo")
                protected int rowNo;
                @XmlElement(name = "ColumnsToMerge")
                protected int columnsToMerge;
                @XmlElement(name = "ShowPrompt")
                protected boolean showPrompt;
                @XmlElement(name = "InputMask", required = true)
                protected String inputMask;
                @XmlElement(name = "Width")
                protected int width;
                @XmlElement(name = "HelpString", required = true)
                protected String helpString;

                /**
                 * Gets the value of the applicationCode property.
                 *
                 */
                public int getApplicationCode() {
                    return applicationCode;
                }

                /**
                 * Sets the value of the applicationCode property.
                 *
                 */
                public void setApplicationCode(int value) {
                    this.applicationCode = value;
                }

                /**
                 * Gets the value of the documentTemplateCode property.
                 *
                 */
                public int getDocumentTemplateCode() {
                    return documentTemplateCode;
                }

                /**
                 * Sets the value of the documentTemplateCode property.
                 *
                 */
                public void setDocumentTemplateCode(int value) {
                    this.documentTemplateCode = value;
                }

                /**
                 * Gets the value of the fieldNo property.
                 *
                 */
                public int getFieldNo() {
                    return fieldNo;
                }

                /**
                 * Sets the value of the fieldNo property.
                 *
                 */
                public void setFieldNo(int value) {
                    this.fieldNo = value;
                }

                /**
                 * Gets the value of the fieldName property.
                 *
                 */
                public String getFieldName() {
                    return fieldName;
                }

                /**
                 * Sets the value of the fieldName property.
                 *
                 */
                public void setFieldName(String value) {
                    this.fieldName = value;
                }

                /**
                 * Gets the value of the sequenceNo property.
                 *
                 */
                public int getSequenceNo() {
                    return sequenceNo;
                }

                /**
                 * Sets the value of the sequenceNo property.
                 *
                 */
                public void setSequenceNo(int value) {
                    this.sequenceNo = value;
                }

                /**
                 * Gets the value of the componentCode property.
                 *
                 */
                public int getComponentCode() {
                    return componentCode;
                }

                /**
                 * Sets the value of the componentCode property.
                 *
                 */
                public void setComponentCode(int value) {
                    this.componentCode = value;
                }

                /**
                 * Gets the value of the fieldDescription property.
                 *
                 */
                public String getFieldDescription() {
                    return fieldDescription;
                }

                /**
                 * Sets the value of the fieldDescription property.
                 *
                 */
                public void setFieldDescription(String value) {
                    this.fieldDescription = value;
                }

                /**
                 * Gets the value of the prompt property.
                 *
                 */
                public String getPrompt() {
                    return prompt;
                }

                /**
                 * Sets the value of the prompt property.
                 *
                 */
                public void setPrompt(String value) {
                    this.prompt = value;
                }

                /**
                 * Gets the value of the entryStatus property.
                 *
                 */
                public byte getEntryStatus() {
                    return entryStatus;
                }

                /**
                 * Sets the value of the entryStatus property.
                 *
                 */
                public void setEntryStatus(byte value) {
                    this.entryStatus = value;
                }

                /**
                 * Gets the value of the entryFormat property.
                 *
                 */
                public String getEntryFormat() {
                    return entryFormat;
                }

                /**
                 * Sets the value of the entryFormat property.
                 *
                 */
                public void setEntryFormat(String value) {
                    this.entryFormat = value;
                }

                /**
                 * Gets the value of the pickListType property.
                 *
                 */
                public int getPickListType() {
                    return pickListType;
                }

                /**
                 * Sets the value of the pickListType property.
                 *
                 */
                public void setPickListType(int value) {
                    this.pickListType = value;
                }

                /**
                 * Gets the value of the uiGroupCode property.
                 *
                 */
                public int getUIGroupCode() {
                    return uiGroupCode;
                }

                /**
                 * Sets the value of the uiGroupCode property.
                 *
                 */
                public void setUIGroupCode(int value) {
                    this.uiGroupCode = value;
                }

                /**
                 * Gets the value of the isRequired property.
                 *
                 */
                public boolean isIsRequired() {
                    return isRequired;
                }

                /**
                 * Sets the value of the isRequired property.
                 *
                 */
                public void setIsRequired(boolean value) {
                    this.isRequired = value;
                }

                /**
                 * Gets the value of the additionalPrompt property.
                 *
                 */
                public String getAdditionalPrompt() {
                    return additionalPrompt;
                }

                /**
                 * Sets the value of the additionalPrompt property.
                 *
                 */
                public void setAdditionalPrompt(String value) {
                    this.additionalPrompt = value;
                }

                /**
                 * Gets the value of the lookUpMasterType property.
                 *
                 */
                public int getLookUpMasterType() {
                    return lookUpMasterType;
                }

                /**
                 * Sets the value of the lookUpMasterType property.
                 *
                 */
                public void setLookUpMasterType(int value) {
                    this.lookUpMasterType = value;
                }

                /**
                 * Gets the value of the columnNo property.
                 *
                 */
                public int getColumnNo() {
                    return columnNo;
                }

                /**
                 * Sets the value of the columnNo property.
                 *
                 */
                public void setColumnNo(int value) {
                    this.columnNo = value;
                }

                /**
                 * Gets the value of the rowNo property.
                 *
                 */
                public int getRowNo() {
                    return rowNo;
                }

                /**
                 * Sets the value of the rowNo property.
                 *
                 */
                public void setRowNo(int value) {
                    this.rowNo = value;
                }

                /**
                 * Gets the value of the columnsToMerge property.
                 *
                 */
                public int getColumnsToMerge() {
                    return columnsToMerge;
                }

                /**
                 * Sets the value of the columnsToMerge property.
                 *
                 */
                public void setColumnsToMerge(int value) {
                    this.columnsToMerge = value;
                }

                /**
                 * Gets the value of the showPrompt property.
                 *
                 */
                public boolean isShowPrompt() {
                    return showPrompt;
                }

                /**
                 * Sets the value of the showPrompt property.
                 *
                 */
                public void setShowPrompt(boolean value) {
                    this.showPrompt = value;
                }

                /**
                 * Gets the value of the inputMask property.
                 *
                 */
                public String getInputMask() {
                    return inputMask;
                }

                /**
                 * Sets the value of the inputMask property.
                 *
                 */
                public void setInputMask(String value) {
                    this.inputMask = value;
                }

                /**
                 * Gets the value of the width property.
                 *
                 */
                public int getWidth() {
                    return width;
                }

                /**
                 * Sets the value of the width property.
                 *
                 */
                public void setWidth(int value) {
                    this.width = value;
                }

                /**
                 * Gets the value of the helpString property.
                 *
                 */
                public String getHelpString() {
                    return helpString;
                }

                /**
                 * Sets the value of the helpString property.
                 *
                 */
                public void setHelpString(String value) {
                    this.helpString = value;
                }

            }


            // One line-item block of a template with its field definitions. blockType,
            // hasStockEffect, stockEffect, hasAccountingEffect and entryMode are bytes, limited to
            // -128 to 127. hasStockEffect and hasAccountingEffect are numbers here, not booleans,
            // so the XML must carry digits, not true or false.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "applicationCode",
                "documentTemplateCode",
                "blockNo",
                "blockName",
                "blockType",
                "hasStockEffect",
                "stockEffect",
                "generateLabelNo",
                "hasAccountingEffect",
                "uiGroupCode",
                "entryMode",
                "continueAdd",
                "itemRequired",
                "disableAddExpression",
                "disableEditExpression",
                "disableDeleteExpression",
                "embedController",
                "browsePageSize",
                "templateLineItemFieldDetails"
            })
            public static class TemplateLineItemBlockDetails {

                @XmlElement(name = "ApplicationCode")
                protected int applicationCode;
                @XmlElement(name = "DocumentTemplateCode")
                protected int documentTemplateCode;
                @XmlElement(name = "BlockNo")
                protected int blockNo;
                @XmlElement(name = "BlockName", required = true)
                protected String blockName;
                @XmlElement(name = "BlockType")
                protected byte blockType;
                // A byte despite the has prefix. A value such as true does not parse into it.
                @XmlElement(name = "HasStockEffect")
                protected byte hasStockEffect;
                @XmlElement(name = "StockEffect")
                protected byte stockEffect;
                @XmlElement(name = "GenerateLabelNo")
                protected boolean generateLabelNo;
                // A byte, while TemplateMaster.hasAccountingEffect is a boolean. Code that copies
                // between the two has to convert.
                @XmlElement(name = "HasAccountingEffect")
                protected byte hasAccountingEffect;
                @XmlElement(name = "UIGroupCode")
                protected int uiGroupCode;
                @XmlElement(name = "EntryMode")
                protected byte entryMode;
                @XmlElement(name = "ContinueAdd")
                protected boolean continueAdd;
                @XmlElement(name = "ItemRequired")
                protected boolean itemRequired;
                // The three Disable*Expression values and embedController are free text. Nothing
                // here parses or evaluates them.
                @XmlElement(name = "DisableAddExpression", required = true)
                protected String disableAddExpression;
                @XmlElement(name = "DisableEditExpression", required = true)
                protected String disableEditExpression;
                @XmlElement(name = "DisableDeleteExpression", required = true)
                protected String disableDeleteExpression;
                @XmlElement(name = "EmbedController", required = true)
                protected String embedController;
                // A plain int with no lower bound here. 0 is both the default and a possible
                // value.
                @XmlElement(name = "BrowsePageSize")
                protected int browsePageSize;
                // Each TemplateLineItemFieldDetails element adds one entry. Null and empty both
                // marshal to no elements.
                @XmlElement(name = "TemplateLineItemFieldDetails")
                protected List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails> templateLineItemFieldDetails;

                /**
                 * Gets the value of the applicationCode property.
                 *
                 */
                public int getApplicationCode() {
                    return applicationCode;
                }

                /**
                 * Sets the value of the applicationCode property.
                 *
                 */
                public void setApplicationCode(int value) {
                    this.applicationCode = value;
                }

                /**
                 * Gets the value of the documentTemplateCode property.
                 *
                 */
                public int getDocumentTemplateCode() {
                    return documentTemplateCode;
                }

                /**
                 * Sets the value of the documentTemplateCode property.
                 *
                 */
                public void setDocumentTemplateCode(int value) {
                    this.documentTemplateCode = value;
                }

                /**
                 * Gets the value of the blockNo property.
                 *
                 */
                public int getBlockNo() {
                    return blockNo;
                }

                /**
                 * Sets the value of the blockNo property.
                 *
                 */
                public void setBlockNo(int value) {
                    this.blockNo = value;
                }

                /**
                 * Gets the value of the blockName property.
                 *
                 */
                public String getBlockName() {
                    return blockName;
                }

                /**
                 * Sets the value of the blockName property.
                 *
                 */
                public void setBlockName(String value) {
                    this.blockName = value;
                }

                /**
                 * Gets the value of the blockType property.
                 *
                 */
                public byte getBlockType() {
                    return blockType;
                }

                /**
                 * Sets the value of the blockType property.
                 *
                 */
                public void setBlockType(byte value) {
                    this.blockType = value;
                }

                /**
                 * Gets the value of the hasStockEffect property.
                 *
                 */
                public byte getHasStockEffect() {
                    return hasStockEffect;
                }

                /**
                 * Sets the value of the hasStockEffect property.
                 *
                 */
                public void setHasStockEffect(byte value) {
                    this.hasStockEffect = value;
                }

                /**
                 * Gets the value of the stockEffect property.
                 *
                 */
                public byte getStockEffect() {
                    return stockEffect;
                }

                /**
                 * Sets the value of the stockEffect property.
                 *
                 */
                public void setStockEffect(byte value) {
                    this.stockEffect = value;
                }

                /**
                 * Gets the value of the generateLabelNo property.
                 *
                 */
                public boolean isGenerateLabelNo() {
                    return generateLabelNo;
                }

                /**
                 * Sets the value of the generateLabelNo property.
                 *
                 */
                public void setGenerateLabelNo(boolean value) {
                    this.generateLabelNo = value;
                }

                /**
                 * Gets the value of the hasAccountingEffect property.
                 *
                 */
                public byte getHasAccountingEffect() {
                    return hasAccountingEffect;
                }

                /**
                 * Sets the value of the hasAccountingEffect property.
                 *
                 */
                public void setHasAccountingEffect(byte value) {
                    this.hasAccountingEffect = value;
                }

                /**
                 * Gets the value of the uiGroupCode property.
                 *
                 */
                public int getUIGroupCode() {
                    return uiGroupCode;
                }

                /**
                 * Sets the value of the uiGroupCode property.
                 *
                 */
                public void setUIGroupCode(int value) {
                    this.uiGroupCode = value;
                }

                /**
                 * Gets the value of the entryMode property.
                 *
                 */
                public byte getEntryMode() {
                    return entryMode;
                }

                /**
                 * Sets the value of the entryMode property.
                 *
                 */
                public void setEntryMode(byte value) {
                    this.entryMode = value;
                }

                /**
                 * Gets the value of the continueAdd property.
                 *
                 */
                public boolean isContinueAdd() {
                    return continueAdd;
                }

                /**
                 * Sets the value of the continueAdd property.
                 *
                 */
                public void setContinueAdd(boolean value) {
                    this.continueAdd = value;
                }

                /**
                 * Gets the value of the itemRequired property.
                 *
                 */
                public boolean isItemRequired() {
                    return itemRequired;
                }

                /**
                 * Sets the value of the itemRequired property.
                 *
                 */
                public void setItemRequired(boolean value) {
                    this.itemRequired = value;
                }

                /**
                 * Gets the value of the disableAddExpression property.
                 *
                 */
                public String getDisableAddExpression() {
                    return disableAddExpression;
                }

                /**
                 * Sets the value of the disableAddExpression property.
                 *
                 */
                public void setDisableAddExpression(String value) {
                    this.disableAddExpression = value;
                }

                /**
                 * Gets the value of the disableEditExpression property.
                 *
                 */
                public String getDisableEditExpression() {
                    return disableEditExpression;
                }

                /**
                 * Sets the value of the disableEditExpression property.
                 *
                 */
                public void setDisableEditExpression(String value) {
                    this.disableEditExpression = value;
                }

                /**
                 * Gets the value of the disableDeleteExpression property.
                 *
                 */
                public String getDisableDeleteExpression() {
                    return disableDeleteExpression;
                }

                /**
                 * Sets the value of the disableDeleteExpression property.
                 *
                 */
                public void setDisableDeleteExpression(String value) {
                    this.disableDeleteExpression = value;
                }

                /**
                 * Gets the value of the embedController property.
                 *
                 */
                public String getEmbedController() {
                    return embedController;
                }

                /**
                 * Sets the value of the embedController property.
                 *
                 */
                public void setEmbedController(String value) {
                    this.embedController = value;
                }

                /**
                 * Gets the value of the browsePageSize property.
                 *
                 */
                public int getBrowsePageSize() {
                    return browsePageSize;
                }

                /**
                 * Sets the value of the browsePageSize property.
                 *
                 */
                public void setBrowsePageSize(int value) {
                    this.browsePageSize = value;
                }

                /**
                 * Gets the value of the templateLineItemFieldDetails property.
                 * <p>
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * <p>
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getTemplateLineItemFieldDetails().add(newItem);
                 * </pre>
                 * <p>
                 * <p>
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails }
                 *
                 *
                 * @return The value of the templateLineItemFieldDetails property.
                 */
                public List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails> getTemplateLineItemFieldDetails() {
                    // Created on first use. The field stays null after unmarshalling when no
                    // TemplateLineItemFieldDetails element is present.
                    if (templateLineItemFieldDetails == null) {
                        templateLineItemFieldDetails = new ArrayList<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails>();
                    }
                    return this.templateLineItemFieldDetails;
                }

                // Stores the caller's list itself, not a copy. Null is accepted, and the getter
                // then creates a new empty list.
                public void setTemplateLineItemFieldDetails(List<ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails> templateLineItemFieldDetails) {
                    this.templateLineItemFieldDetails = templateLineItemFieldDetails;
                }


                // One field inside a template line-item block. It shares many element names with
                // TemplateFieldDetails, but in a different propOrder; for example, FieldName comes
                // after IsRequired here. Each class writes its own order.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "applicationCode",
                    "documentTemplateCode",
                    "lineItemBlockNo",
                    "fieldNo",
                    "sequenceNo",
                    "componentCode",
                    "fieldDescription",
                    "prompt",
                    "entryStatus",
                    "entryFormat",
                    "pickListType",
                    "isRequired",
                    "fieldName",
                    "additionalPrompt",
                    "width",
                    "lookUpMasterType",
                    "length",
                    "decimalPlaces",
                    "helpString",
                    "columnNo",
                    "rowNo",
                    "uiGroupCode",
                    "showPrompt",
                    "hideExpression",
                    "requiredExpression",
                    "disableExpression"
                })
                public static class TemplateLineItemFieldDetails {

                    @XmlElement(name = "ApplicationCode")
                    protected int applicationCode;
                    @XmlElement(name = "DocumentTemplateCode")
                    protected int documentTemplateCode;
                    @XmlElement(name = "LineItemBlockNo")
                    protected int lineItemBlockNo;
                    @XmlElement(name = "FieldNo")
                    protected int fieldNo;
                    @XmlElement(name = "SequenceNo")
                    protected int sequenceNo;
                    @XmlElement(name = "ComponentCode")
                    protected int componentCode;
                    @XmlElement(name = "FieldDescription", required = true)
                    protected String fieldDescription;
                    @XmlElement(name = "Prompt", required = true)
                    protected String prompt;
                    @XmlElement(name = "EntryStatus")
                    protected byte entryStatus;
                    @XmlElement(name = "EntryFormat", required = true)
                    protected String entryFormat;
                    @XmlElement(name = "PickListType")
                    protected int pickListType;
                    @XmlElement(name = "IsRequired")
                    protected boolean isRequired;
                    @XmlElement(name = "FieldName", required = true)
                    protected String fieldName;
                    @XmlElement(name = "AdditionalPrompt", required = true)
                    protected String additionalPrompt;
                    @XmlElement(name = "Width")
                    protected int width;
                    @XmlElement(name = "LookUpMasterType")
                    protected int lookUpMasterType;
                    @XmlElement(name = "Length")
                    protected int length;
                    @XmlElement(name = "DecimalPlaces")
                    protected int decimalPlaces;
                    @XmlElement(name = "HelpString", required = true)
                    protected String helpString;
                    @XmlElement(name = "ColumnNo")
                    protected int columnNo;
                    @XmlElement(name = "RowNo")
                    protected int rowNo;
                    // The element is UIGroupCode, while the field and its propOrder entry are
                    // uiGroupCode.
                    @XmlElement(name = "UIGroupCode")
                    protected int uiGroupCode;
                    @XmlElement(name = "ShowPrompt")
                    protected boolean showPrompt;
                    // The three expression fields are not marked required, while the same fields
                    // in TemplateUiGroupDetails are. Either way, without validation a null is read
                    // when the element is absent and no element is written.
                    @XmlElement(name = "HideExpression")
                    protected String hideExpression;
                    @XmlElement(name = "RequiredExpression")
                    protected String requiredExpression;
                    @XmlElement(name = "DisableExpression")
                    protected String disableExpression;

                    /**
                     * Gets the value of the applicationCode property.
                     *
                     */
                    public int getApplicationCode() {
                        return applicationCode;
                    }

                    /**
                     * Sets the value of the applicationCode property.
                     *
                     */
                    public void setApplicationCode(int value) {
                        this.applicationCode = value;
                    }

                    /**
                     * Gets the value of the documentTemplateCode property.
                     *
                     */
                    public int getDocumentTemplateCode() {
                        return documentTemplateCode;
                    }

                    /**
                     * Sets the value of the documentTemplateCode property.
                     *
                     */
                    public void setDocumentTemplateCode(int value) {
                        this.documentTemplateCode = value;
                    }

                    /**
                     * Gets the value of the lineItemBlockNo property.
                     *
                     */
                    public int getLineItemBlockNo() {
                        return lineItemBlockNo;
                    }

                    /**
                     * Sets the value of the lineItemBlockNo property.
                     *
                     */
                    public void setLineItemBlockNo(int value) {
                        this.lineItemBlockNo = value;
                    }

                    /**
                     * Gets the value of the fieldNo property.
                     *
                     */
                    public int getFieldNo() {
                        return fieldNo;
                    }

                    /**
                     * Sets the value of the fieldNo property.
                     *
                     */
                    public void setFieldNo(int value) {
                        this.fieldNo = value;
                    }

                    /**
                     * Gets the value of the sequenceNo property.
                     *
                     */
                    public int getSequenceNo() {
                        return sequenceNo;
                    }

                    /**
                     * Sets the value of the sequenceNo property.
                     *
                     */
                    public void setSequenceNo(int value) {
                        this.sequenceNo = value;
                    }

                    /**
                     * Gets the value of the componentCode property.
                     *
                     */
                    public int getComponentCode() {
                        return componentCode;
                    }

                    /**
                     * Sets the value of the componentCode property.
                     *
                     */
                    public void setComponentCode(int value) {
                        this.componentCode = value;
                    }

                    /**
                     * Gets the value of the fieldDescription property.
                     *
                     */
                    public String getFieldDescription() {
                        return fieldDescription;
                    }

                    /**
                     * Sets the value of the fieldDescription property.
                     *
                     */
                    public void setFieldDescription(String value) {
                        this.fieldDescription = value;
                    }

                    /**
                     * Gets the value of the prompt property.
                     *
                     */
                    public String getPrompt() {
                        return prompt;
                    }

                    /**
                     * Sets the value of the prompt property.
                     *
                     */
                    public void setPrompt(String value) {
                        this.prompt = value;
                    }

                    /**
                     * Gets the value of the entryStatus property.
                     *
                     */
                    public byte getEntryStatus() {
                        return entryStatus;
                    }

                    /**
                     * Sets the value of the entryStatus property.
                     *
                     */
                    public void setEntryStatus(byte value) {
                        this.entryStatus = value;
                    }

                    /**
                     * Gets the value of the entryFormat property.
                     *
                     */
                    public String getEntryFormat() {
                        return entryFormat;
                    }

                    /**
                     * Sets the value of the entryFormat property.
                     *
                     */
                    public void setEntryFormat(String value) {
                        this.entryFormat = value;
                    }

                    /**
                     * Gets the value of the pickListType property.
                     *
                     */
                    public int getPickListType() {
                        return pickListType;
                    }

                    /**
                     * Sets the value of the pickListType property.
                     *
                     */
                    public void setPickListType(int value) {
                        this.pickListType = value;
                    }

                    /**
                     * Gets the value of the isRequired property.
                     *
                     */
                    public boolean isIsRequired() {
                        return isRequired;
                    }

                    /**
                     * Sets the value of the isRequired property.
                     *
                     */
                    public void setIsRequired(boolean value) {
                        this.isRequired = value;
                    }

                    /**
                     * Gets the value of the fieldName property.
                     *
                     */
                    public String getFieldName() {
                        return fieldName;
                    }

                    /**
                     * Sets the value of the fieldName property.
                     *
                     */
                    public void setFieldName(String value) {
                        this.fieldName = value;
                    }

                    /**
                     * Gets the value of the additionalPrompt property.
                     *
                     */
                    public String getAdditionalPrompt() {
                        return additionalPrompt;
                    }

                    /**
                     * Sets the value of the additionalPrompt property.
                     *
                     */
                    public void setAdditionalPrompt(String value) {
                        this.additionalPrompt = value;
                    }

                    /**
                     * Gets the value of the width property.
                     *
                     */
                    public int getWidth() {
                        return width;
                    }

                    /**
                     * Sets the value of the width property.
                     *
                     */
                    public void setWidth(int value) {
                        this.width = value;
                    }

                    /**
                     * Gets the value of the lookUpMasterType property.
                     *
                     */
                    public int getLookUpMasterType() {
                        return lookUpMasterType;
                    }

                    /**
                     * Sets the value of the lookUpMasterType property.
                     *
                     */
                    public void setLookUpMasterType(int value) {
                        this.lookUpMasterType = value;
                    }

                    /**
                     * Gets the value of the length property.
                     *
                     */
                    public int getLength() {
                        return length;
                    }

                    /**
                     * Sets the value of the length property.
                     *
                     */
                    public void setLength(int value) {
                        this.length = value;
                    }

                    /**
                     * Gets the value of the decimalPlaces property.
                     *
                     */
                    public int getDecimalPlaces() {
                        return decimalPlaces;
                    }

                    /**
                     * Sets the value of the decimalPlaces property.
                     *
                     */
                    public void setDecimalPlaces(int value) {
                        this.decimalPlaces = value;
                    }

                    /**
                     * Gets the value of the helpString property.
                     *
                     */
                    public String getHelpString() {
                        return helpString;
                    }

                    /**
                     * Sets the value of the helpString property.
                     *
                     */
                    public void setHelpString(String value) {
                        this.helpString = value;
                    }

                    /**
                     * Gets the value of the columnNo property.
                     *
                     */
                    public int getColumnNo() {
                        return columnNo;
                    }

                    /**
                     * Sets the value of the columnNo property.
                     *
                     */
                    public void setColumnNo(int value) {
                        this.columnNo = value;
                    }

                    /**
                     * Gets the value of the rowNo property.
                     *
                     */
                    public int getRowNo() {
                        return rowNo;
                    }

                    /**
                     * Sets the value of the rowNo property.
                     *
                     */
                    public void setRowNo(int value) {
                        this.rowNo = value;
                    }

                    /**
                     * Gets the value of the uiGroupCode property.
                     *
                     */
                    public int getUIGroupCode() {
                        return uiGroupCode;
                    }

                    /**
                     * Sets the value of the uiGroupCode property.
                     *
                     */
                    public void setUIGroupCode(int value) {
                        this.uiGroupCode = value;
                    }

                    /**
                     * Gets the value of the showPrompt property.
                     *
                     */
                    public boolean isShowPrompt() {
                        return showPrompt;
                    }

                    /**
                     * Sets the value of the showPrompt property.
                     *
                     */
                    public void setShowPrompt(boolean value) {
                        this.showPrompt = value;
                    }

                    /**
                     * Gets the value of the hideExpression property.
                     *
                     */
                    public String getHideExpression() {
                        return hideExpression;
                    }

                    /**
                     * Sets the value of the hideExpression property.
                     *
                     */
                    public void setHideExpression(String value) {
                        this.hideExpression = value;
                    }

                    /**
                     * Gets the value of the requiredExpression property.
                     *
                     */
                    public String getRequiredExpression() {
                        return requiredExpression;
                    }

                    /**
                     * Sets the value of the requiredExpression property.
                     *
                     */
                    public void setRequiredExpression(String value) {
                        this.requiredExpression = value;
                    }

                    /**
                     * Gets the value of the disableExpression property.
                     *
                     */
                    public String getDisableExpression() {
                        return disableExpression;
                    }

                    /**
                     * Sets the value of the disableExpression property.
                     *
                     */
                    public void setDisableExpression(String value) {
                        this.disableExpression = value;
                    }

                }

            }


            // One UI group of a template. parentCode and mainParentCode are plain ints. Nothing
            // here resolves them to other groups, checks for cycles, or checks them against
            // levelNo.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "applicationCode",
                "documentTemplateCode",
                "groupCode",
                "lineItemBlockNo",
                "groupName",
                "parentCode",
                "levelNo",
                "mainParentCode",
                "columnsCount",
                "showHeading",
                "disableExpression",
                "hideExpression"
            })
            public static class TemplateUiGroupDetails {

                @XmlElement(name = "ApplicationCode")
                protected int applicationCode;
                @XmlElement(name = "DocumentTemplateCode")
                protected int documentTemplateCode;
                @XmlElement(name = "GroupCode")
                protected int groupCode;
                @XmlElement(name = "LineItemBlockNo")
                protected int lineItemBlockNo;
                @XmlElement(name = "GroupName", required = true)
                protected String groupName;
                @XmlElement(name = "ParentCode")
                protected int parentCode;
                @XmlElement(name = "LevelNo")
                protected int levelNo;
                @XmlElement(name = "MainParentCode")
                protected int mainParentCode;
                // A plain int with no range check here; 0 when absent.
                @XmlElement(name = "ColumnsCount")
                protected int columnsCount;
                // Parsed as xs:boolean; absent reads as false.
                @XmlElement(name = "ShowHeading")
                protected boolean showHeading;
                @XmlElement(name = "DisableExpression", required = true)
                protected String disableExpression;
                @XmlElement(name = "HideExpression", required = true)
                protected String hideExpression;

                /**
                 * Gets the value of the applicationCode property.
                 *
                 */
                public int getApplicationCode() {
                    return applicationCode;
                }

                /**
                 * Sets the value of the applicationCode property.
                 *
                 */
                public void setApplicationCode(int value) {
                    this.applicationCode = value;
                }

                /**
                 * Gets the value of the documentTemplateCode property.
                 *
                 */
                public int getDocumentTemplateCode() {
                    return documentTemplateCode;
                }

                /**
                 * Sets the value of the documentTemplateCode property.
                 *
                 */
                public void setDocumentTemplateCode(int value) {
                    this.documentTemplateCode = value;
                }

                /**
                 * Gets the value of the groupCode property.
                 *
                 */
                public int getGroupCode() {
                    return groupCode;
                }

                /**
                 * Sets the value of the groupCode property.
                 *
                 */
                public void setGroupCode(int value) {
                    this.groupCode = value;
                }

                /**
                 * Gets the value of the lineItemBlockNo property.
                 *
                 */
                public int getLineItemBlockNo() {
                    return lineItemBlockNo;
                }

                /**
                 * Sets the value of the lineItemBlockNo property.
                 *
                 */
                public void setLineItemBlockNo(int value) {
                    this.lineItemBlockNo = value;
                }

                /**
                 * Gets the value of the groupName property.
                 *
                 */
                public String getGroupName() {
                    return groupName;
                }

                /**
                 * Sets the value of the groupName property.
                 *
                 */
                public void setGroupName(String value) {
                    this.groupName = value;
                }

                /**
                 * Gets the value of the parentCode property.
                 *
                 */
                public int getParentCode() {
                    return parentCode;
                }

                /**
                 * Sets the value of the parentCode property.
                 *
                 */
                public void setParentCode(int value) {
                    this.parentCode = value;
                }

                /**
                 * Gets the value of the levelNo property.
                 *
                 */
                public int getLevelNo() {
                    return levelNo;
                }

                /**
                 * Sets the value of the levelNo property.
                 *
                 */
                public void setLevelNo(int value) {
                    this.levelNo = value;
                }

                /**
                 * Gets the value of the mainParentCode property.
                 *
                 */
                public int getMainParentCode() {
                    return mainParentCode;
                }

                /**
                 * Sets the value of the mainParentCode property.
                 *
                 */
                public void setMainParentCode(int value) {
                    this.mainParentCode = value;
                }

                /**
                 * Gets the value of the columnsCount property.
                 *
                 */
                public int getColumnsCount() {
                    return columnsCount;
                }

                /**
                 * Sets the value of the columnsCount property.
                 *
                 */
                public void setColumnsCount(int value) {
                    this.columnsCount = value;
                }

                /**
                 * Gets the value of the showHeading property.
                 *
                 */
                public boolean isShowHeading() {
                    return showHeading;
                }

                /**
                 * Sets the value of the showHeading property.
                 *
                 */
                public void setShowHeading(boolean value) {
                    this.showHeading = value;
                }

                /**
                 * Gets the value of the disableExpression property.
                 *
                 */
                public String getDisableExpression() {
                    return disableExpression;
                }

                /**
                 * Sets the value of the disableExpression property.
                 *
                 */
                public void setDisableExpression(String value) {
                    this.disableExpression = value;
                }

                /**
                 * Gets the value of the hideExpression property.
                 *
                 */
                public String getHideExpression() {
                    return hideExpression;
                }

                /**
                 * Sets the value of the hideExpression property.
                 *
                 */
                public void setHideExpression(String value) {
                    this.hideExpression = value;
                }

            }


            // Links a template to a voucher type under a text tag. The codes are primitive ints
            // and read 0 when absent; tag is null when absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "applicationCode",
                "documentTemplateCode",
                "voucherTypeCode",
                "tag"
            })
            public static class TemplateVoucherDetails {

                @XmlElement(name = "ApplicationCode")
                protected int applicationCode;
                @XmlElement(name = "DocumentTemplateCode")
                protected int documentTemplateCode;
                @XmlElement(name = "VoucherTypeCode")
                protected int voucherTypeCode;
                @XmlElement(name = "Tag", required = true)
                protected String tag;

                /**
                 * Gets the value of the applicationCode property.
                 *
                 */
                public int getApplicationCode() {
                    return applicationCode;
                }

                /**
                 * Sets the value of the applicationCode property.
                 *
                 */
                public void setApplicationCode(int value) {
                    this.applicationCode = value;
                }

                /**
                 * Gets the value of the documentTemplateCode property.
                 *
                 */
                public int getDocumentTemplateCode() {
                    return documentTemplateCode;
                }

                /**
                 * Sets the value of the documentTemplateCode property.
                 *
                 */
                public void setDocumentTemplateCode(int value) {
                    this.documentTemplateCode = value;
                }

                /**
                 * Gets the value of the voucherTypeCode property.
                 *
                 */
                public int getVoucherTypeCode() {
                    return voucherTypeCode;
                }

                /**
                 * Sets the value of the voucherTypeCode property.
                 *
                 */
                public void setVoucherTypeCode(int value) {
                    this.voucherTypeCode = value;
                }

                /**
                 * Gets the value of the tag property.
                 *
                 */
                public String getTag() {
                    return tag;
                }

                /**
                 * Sets the value of the tag property.
                 *
                 */
                public void setTag(String value) {
                    this.tag = value;
                }

            }

        }

    }

}
