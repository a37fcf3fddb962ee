-- Database schema and seed data (Firebird 3), run by UseDB.createTables on a new database.
-- Each statement ends with a semicolon at the end of its line; a trigger is written on one line.
-- Dates are kept as yyyy-MM-dd text; money and quantities are DECIMAL(18,4).
-- Tables whose rows the code inserts with VALUES (null, ...) get a sequence and a trigger that fill the id (also when 0 is given).
-- Column order matters: much of the code inserts rows by position (INSERT INTO t VALUES (...)).

CREATE TABLE setting (
  ATTRIBUTE VARCHAR(100),
  VAL VARCHAR(4000)
);

CREATE TABLE SysSetup (
  Language VARCHAR(10),
  AttrName VARCHAR(100),
  AttrValue VARCHAR(1000)
);

CREATE TABLE DefDisplAttributes (
  Record_ID INTEGER,
  DetailsPane VARCHAR(100),
  DetailsTabs VARCHAR(100),
  ListPane VARCHAR(100),
  dbTabName VARCHAR(100),
  TabName VARCHAR(100),
  AttrName VARCHAR(100),
  AttrCaption VARCHAR(255),
  AttrDType VARCHAR(20),
  AttrOrder INTEGER,
  Defaults VARCHAR(255),
  AllowedVals VARCHAR(1000),
  ATTACHMENTS VARCHAR(10)
);
CREATE SEQUENCE GEN_DEFDISPLATTRIBUTES;
CREATE TRIGGER DEFDISPLATTRIBUTES_BI FOR DefDisplAttributes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_DEFDISPLATTRIBUTES; END;

CREATE TABLE LanguageAttr (
  Record_ID INTEGER,
  Language VARCHAR(10),
  DBTABNAME VARCHAR(100),
  AttrName VARCHAR(100),
  AttrCaption VARCHAR(255)
);
CREATE SEQUENCE GEN_LANGUAGEATTR;
CREATE TRIGGER LANGUAGEATTR_BI FOR LanguageAttr ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_LANGUAGEATTR; END;

CREATE TABLE OrdUser (
  User_ID INTEGER,
  Name VARCHAR(100),
  Passwd VARCHAR(100),
  Capacity VARCHAR(100)
);

CREATE TABLE UserOnline (
  UserId VARCHAR(100),
  Connected TIMESTAMP
);

CREATE TABLE EmailAccount (
  Account_ID INTEGER,
  Email VARCHAR(255),
  "Password" VARCHAR(255),
  IncomingServerProtocol VARCHAR(20),
  IncomingServerName VARCHAR(255),
  IncomingPort INTEGER,
  IncomingSocketType VARCHAR(40),
  IncomingUserAuth VARCHAR(40),
  IncomingAuthentication VARCHAR(40),
  OutgoingServerProtocol VARCHAR(20),
  OutgoingServerName VARCHAR(255),
  OutgoingPort INTEGER,
  OutgoingSocketType VARCHAR(40),
  OutgoingUserAuth VARCHAR(40),
  OutgoingAuthentication VARCHAR(40),
  KeepEmailOnServer INTEGER
);

CREATE TABLE Emails (
  Record_ID INTEGER,
  Email VARCHAR(255),
  Cc VARCHAR(1000),
  Folder VARCHAR(60),
  Account VARCHAR(255),
  Date_ VARCHAR(30),
  Subject VARCHAR(1000),
  Attachments VARCHAR(4000),
  Status VARCHAR(60),
  Message_ID VARCHAR(1000),
  Message_Type VARCHAR(10),
  Action_ VARCHAR(60),
  Content VARCHAR(1000),
  Entry_ID VARCHAR(100)
);
CREATE SEQUENCE GEN_EMAILS;
CREATE TRIGGER EMAILS_BI FOR Emails ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_EMAILS; END;

CREATE TABLE MailAutoreplyInfo (
  Record_ID INTEGER,
  Address VARCHAR(255),
  Subject VARCHAR(1000),
  Reply_File VARCHAR(1000),
  Action_ VARCHAR(100)
);
CREATE SEQUENCE GEN_MAILAUTOREPLYINFO;
CREATE TRIGGER MAILAUTOREPLYINFO_BI FOR MailAutoreplyInfo ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_MAILAUTOREPLYINFO; END;

CREATE TABLE FileAttachment (
  Record_ID INTEGER,
  Item_Name VARCHAR(100),
  Item_ID VARCHAR(100),
  File_Name VARCHAR(1000),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_FILEATTACHMENT;
CREATE TRIGGER FILEATTACHMENT_BI FOR FileAttachment ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_FILEATTACHMENT; END;

CREATE TABLE ItemImage (
  Item_Name VARCHAR(100),
  Item_ID VARCHAR(100),
  Image_Name VARCHAR(1000)
);

CREATE TABLE AccessPermissions (
  ID INTEGER,
  DEVICE_ID VARCHAR(255),
  PREMISSION_TYPE VARCHAR(100),
  SUBSYSTEMS VARCHAR(1000),
  NAME VARCHAR(1000),
  WAREHOUSE VARCHAR(255)
);
CREATE SEQUENCE GEN_ACCESSPERMISSIONS;
CREATE TRIGGER ACCESSPERMISSIONS_BI FOR AccessPermissions ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.ID IS NULL OR NEW.ID = 0) THEN NEW.ID = NEXT VALUE FOR GEN_ACCESSPERMISSIONS; END;

CREATE TABLE SETUP (
  INITIALIZED INTEGER
);

-- the MYOB item import (StockTableModel.importMYOBItemData) fills these besides CatProduct
CREATE TABLE StockPurchase (
  Product_Number VARCHAR(60),
  Primary_Supplier VARCHAR(60),
  Supplier_Item_Number VARCHAR(60),
  Tax_Code_When_Bought VARCHAR(60),
  Buy_Unit_Measure VARCHAR(60),
  Nu_Items_Buy_Unit VARCHAR(60),
  Reorder_Quantity VARCHAR(60)
);
CREATE TABLE StockSale (
  Product_Number VARCHAR(60),
  Selling_Price VARCHAR(60),
  Sell_Unit_Measure VARCHAR(60),
  Tax_Code_When_Sold VARCHAR(60),
  Sell_Price_Inclusive VARCHAR(60),
  Sales_Tax_Calc_Method VARCHAR(60),
  Nu_Items_Sell_Unit VARCHAR(60)
);
CREATE TABLE StockAccounting (
  Product_Number VARCHAR(60),
  Inventory_Acc VARCHAR(60),
  Asset_Acct VARCHAR(60),
  Income_Acct VARCHAR(60),
  Expense_COS_Acct VARCHAR(60)
);
CREATE TABLE StockMOYBPricing (
  Product_Number VARCHAR(60),
  Quantity_Break_1 VARCHAR(60),
  Quantity_Break_2 VARCHAR(60),
  Quantity_Break_3 VARCHAR(60),
  Quantity_Break_4 VARCHAR(60),
  Quantity_Break_5 VARCHAR(60),
  Price_Level_A_Qty_Break_1 VARCHAR(60),
  Price_Level_B_Qty_Break_1 VARCHAR(60),
  Price_Level_C_Qty_Break_1 VARCHAR(60),
  Price_Level_D_Qty_Break_1 VARCHAR(60),
  Price_Level_E_Qty_Break_1 VARCHAR(60),
  Price_Level_F_Qty_Break_1 VARCHAR(60),
  Price_Level_A_Qty_Break_2 VARCHAR(60),
  Price_Level_B_Qty_Break_2 VARCHAR(60),
  Price_Level_C_Qty_Break_2 VARCHAR(60),
  Price_Level_D_Qty_Break_2 VARCHAR(60),
  Price_Level_E_Qty_Break_2 VARCHAR(60),
  Price_Level_F_Qty_Break_2 VARCHAR(60),
  Price_Level_A_Qty_Break_3 VARCHAR(60),
  Price_Level_B_Qty_Break_3 VARCHAR(60),
  Price_Level_C_Qty_Break_3 VARCHAR(60),
  Price_Level_D_Qty_Break_3 VARCHAR(60),
  Price_Level_E_Qty_Break_3 VARCHAR(60),
  Price_Level_F_Qty_Break_3 VARCHAR(60),
  Price_Level_A_Qty_Break_4 VARCHAR(60),
  Price_Level_B_Qty_Break_4 VARCHAR(60),
  Price_Level_C_Qty_Break_4 VARCHAR(60),
  Price_Level_D_Qty_Break_4 VARCHAR(60),
  Price_Level_E_Qty_Break_4 VARCHAR(60),
  Price_Level_F_Qty_Break_4 VARCHAR(60),
  Price_Level_A_Qty_Break_5 VARCHAR(60),
  Price_Level_B_Qty_Break_5 VARCHAR(60),
  Price_Level_C_Qty_Break_5 VARCHAR(60),
  Price_Level_D_Qty_Break_5 VARCHAR(60),
  Price_Level_E_Qty_Break_5 VARCHAR(60),
  Price_Level_F_Qty_Break_5 VARCHAR(60)
);

CREATE TABLE StockWLocation (
  Location_ID INTEGER,
  Warehouse_Name VARCHAR(255)
);

CREATE TABLE dataUpload (
  Name VARCHAR(60),
  Status VARCHAR(60),
  ObjectId VARCHAR(100),
  Upload_Date VARCHAR(30)
);

CREATE TABLE dataUploadAcc (
  Name VARCHAR(60),
  Status VARCHAR(60),
  ObjectId VARCHAR(100),
  Upload_Date VARCHAR(30),
  Record_Date VARCHAR(30)
);

CREATE TABLE OrdCustomer (
  Customer_ID VARCHAR(60),
  Customer_Name VARCHAR(255),
  Address VARCHAR(1000),
  City VARCHAR(100),
  State VARCHAR(100),
  Postcode VARCHAR(30),
  Country VARCHAR(100),
  Vendor_ID VARCHAR(60),
  Contact_Name VARCHAR(255),
  Contact_Title VARCHAR(60),
  Contact_Phone VARCHAR(60),
  Contact_Phone_1 VARCHAR(60),
  Contact_Mobile VARCHAR(60),
  Contact_Fax VARCHAR(60),
  Debt DECIMAL(18,4),
  Credit_Limit DECIMAL(18,4),
  Contact_Email VARCHAR(255),
  WWW VARCHAR(255),
  Customer_Type VARCHAR(60),
  REFERENCE_ID VARCHAR(100)
);

CREATE TABLE CustomerAddr (
  Record_ID INTEGER,
  Customer_ID VARCHAR(60),
  Address VARCHAR(1000),
  City VARCHAR(100),
  State VARCHAR(100),
  Postcode VARCHAR(30),
  Country VARCHAR(100)
);
CREATE SEQUENCE GEN_CUSTOMERADDR;
CREATE TRIGGER CUSTOMERADDR_BI FOR CustomerAddr ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_CUSTOMERADDR; END;

CREATE TABLE OrdClient (
  ID INTEGER,
  Title VARCHAR(60),
  Surname VARCHAR(255),
  Name VARCHAR(255),
  Address VARCHAR(1000),
  City VARCHAR(100),
  State VARCHAR(100),
  Postcode VARCHAR(30),
  Country VARCHAR(100),
  Phone VARCHAR(60),
  Mobile VARCHAR(60),
  Fax VARCHAR(60),
  Email VARCHAR(255),
  Comment VARCHAR(1000),
  Send_Email VARCHAR(30),
  Category VARCHAR(100),
  Birth_Date VARCHAR(30),
  Date_Created VARCHAR(30),
  Email_Status VARCHAR(30),
  Balance DECIMAL(18,4),
  REFERENCE_ID VARCHAR(100)
);
CREATE SEQUENCE GEN_ORDCLIENT;
CREATE TRIGGER ORDCLIENT_BI FOR OrdClient ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.ID IS NULL OR NEW.ID = 0) THEN NEW.ID = NEXT VALUE FOR GEN_ORDCLIENT; END;

CREATE TABLE OrdCustomerAction (
  Record_ID INTEGER,
  Customer_ID VARCHAR(60),
  Action_Type VARCHAR(60),
  Action_Start_Date VARCHAR(30),
  Action_End_Date VARCHAR(30),
  Summary VARCHAR(255),
  Comments VARCHAR(4000),
  Status VARCHAR(60)
);
CREATE SEQUENCE GEN_ORDCUSTOMERACTION;
CREATE TRIGGER ORDCUSTOMERACTION_BI FOR OrdCustomerAction ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORDCUSTOMERACTION; END;

CREATE TABLE OrdCustomerNotes (
  Record_ID INTEGER,
  Customer_ID VARCHAR(60),
  Note_Type VARCHAR(100),
  Recorded VARCHAR(30),
  Note VARCHAR(4000)
);
CREATE SEQUENCE GEN_ORDCUSTOMERNOTES;
CREATE TRIGGER ORDCUSTOMERNOTES_BI FOR OrdCustomerNotes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORDCUSTOMERNOTES; END;

CREATE TABLE OrganizerContacts (
  Record_ID INTEGER,
  Name VARCHAR(255),
  Email VARCHAR(255),
  Phone VARCHAR(60),
  Mobile VARCHAR(60),
  Address_1 VARCHAR(1000),
  Address_2 VARCHAR(1000),
  Contact_Type VARCHAR(60),
  Customer_ID VARCHAR(60),
  Memo VARCHAR(4000)
);
CREATE SEQUENCE GEN_ORGANIZERCONTACTS;
CREATE TRIGGER ORGANIZERCONTACTS_BI FOR OrganizerContacts ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORGANIZERCONTACTS; END;

CREATE TABLE OrganizerNotes (
  Record_ID INTEGER,
  Date_ VARCHAR(30),
  Time_Start VARCHAR(20),
  Time_End VARCHAR(20),
  Note VARCHAR(4000),
  Comment_ VARCHAR(1000),
  Importance VARCHAR(30),
  Completed VARCHAR(10),
  Action_ VARCHAR(60),
  Reference VARCHAR(255)
);
CREATE SEQUENCE GEN_ORGANIZERNOTES;
CREATE TRIGGER ORGANIZERNOTES_BI FOR OrganizerNotes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORGANIZERNOTES; END;

CREATE TABLE OrganizerNotePlanner (
  Record_ID INTEGER,
  PLANNERENTRY_ID VARCHAR(100),
  Time_Start VARCHAR(20),
  Date_ VARCHAR(30),
  To_Do VARCHAR(1000),
  Memo VARCHAR(4000),
  Comment_ VARCHAR(1000),
  Importance VARCHAR(30),
  Completed VARCHAR(10),
  Action_ VARCHAR(60),
  Schedule_End_Date VARCHAR(30),
  Schedule VARCHAR(30),
  Schedule_Ref VARCHAR(255)
);
CREATE SEQUENCE GEN_ORGANIZERNOTEPLANNER;
CREATE TRIGGER ORGANIZERNOTEPLANNER_BI FOR OrganizerNotePlanner ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORGANIZERNOTEPLANNER; END;

CREATE TABLE OrganizerSimpleNote (
  Record_ID INTEGER,
  PLANNERENTRY_ID VARCHAR(100),
  Title VARCHAR(255),
  Date_ VARCHAR(30),
  Type_ VARCHAR(60),
  Importance VARCHAR(30),
  Note VARCHAR(4000)
);
CREATE SEQUENCE GEN_ORGANIZERSIMPLENOTE;
CREATE TRIGGER ORGANIZERSIMPLENOTE_BI FOR OrganizerSimpleNote ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORGANIZERSIMPLENOTE; END;

CREATE TABLE Calendar (
  Calendar_ID VARCHAR(255),
  Name VARCHAR(255),
  Description VARCHAR(1000)
);

CREATE TABLE OrdHeader (
  Order_Number VARCHAR(60),
  Order_Type_Qualifier VARCHAR(60),
  Function_ VARCHAR(60),
  Order_Date VARCHAR(30),
  Delivery_Date VARCHAR(30),
  Payment_Due_Date VARCHAR(30),
  Freight_Charge DECIMAL(18,4),
  Total_Price DECIMAL(18,4),
  Total_Tax DECIMAL(18,4),
  Approval_Status VARCHAR(60),
  Order_ID VARCHAR(60),
  Processing_State VARCHAR(60),
  Document_Type VARCHAR(60),
  Stock VARCHAR(60),
  Customer VARCHAR(60),
  Location VARCHAR(100),
  Discount DECIMAL(18,4),
  Cost DECIMAL(18,4),
  TaxType VARCHAR(60),
  PoReference VARCHAR(100),
  TaxIncluded VARCHAR(10),
  Commencement_Date VARCHAR(30),
  Completion_Date VARCHAR(30),
  Name VARCHAR(255),
  Description VARCHAR(1000),
  Priority VARCHAR(30)
);

CREATE TABLE OrdHistory (
  Record_ID INTEGER,
  Order_ID VARCHAR(60),
  Order_Number VARCHAR(60),
  Change_Date VARCHAR(30),
  Processing_State VARCHAR(60),
  Comment_ VARCHAR(1000),
  Changed_By VARCHAR(100)
);
CREATE SEQUENCE GEN_ORDHISTORY;
CREATE TRIGGER ORDHISTORY_BI FOR OrdHistory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORDHISTORY; END;

CREATE TABLE OrderInventory (
  RECORD_ID INTEGER,
  ORDER_NUMBER VARCHAR(60),
  PRODUCT_ID VARCHAR(60),
  NAME VARCHAR(255),
  QUANTITY DECIMAL(18,4),
  PRICE DECIMAL(18,4),
  TAX_APPLICABLE VARCHAR(10),
  COST DECIMAL(18,4)
);
CREATE SEQUENCE GEN_ORDERINVENTORY;
CREATE TRIGGER ORDERINVENTORY_BI FOR OrderInventory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.RECORD_ID IS NULL OR NEW.RECORD_ID = 0) THEN NEW.RECORD_ID = NEXT VALUE FOR GEN_ORDERINVENTORY; END;

CREATE TABLE OrderNotes (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Date_ VARCHAR(30),
  Note VARCHAR(4000)
);
CREATE SEQUENCE GEN_ORDERNOTES;
CREATE TRIGGER ORDERNOTES_BI FOR OrderNotes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ORDERNOTES; END;

CREATE TABLE OrderDeliveryAddress (
  Order_Number VARCHAR(60),
  Address VARCHAR(1000),
  City VARCHAR(100),
  State VARCHAR(100),
  Postcode VARCHAR(30),
  Country VARCHAR(100)
);

CREATE TABLE OrdLine (
  Line_Ref VARCHAR(100),
  Line_Number INTEGER,
  EAN_Code VARCHAR(100),
  Product_Number VARCHAR(60),
  Name VARCHAR(255),
  Quantity_Number DECIMAL(18,4),
  Price_Quantity DECIMAL(18,4),
  Cost DECIMAL(18,4)
);

CREATE TABLE OrdQuantity (
  Quantity_Ref VARCHAR(100),
  Quantity_Type VARCHAR(60),
  Quantity_Number DECIMAL(18,4)
);

CREATE TABLE OrdPrice (
  Price_Ref VARCHAR(100),
  Price_Type VARCHAR(60),
  Price_Quantity DECIMAL(18,4),
  Cost DECIMAL(18,4)
);

CREATE TABLE OrdTax (
  Tax_Ref VARCHAR(100),
  Tax_Type VARCHAR(60),
  Tax_Percent DECIMAL(18,4)
);

CREATE TABLE OrdParty (
  Party_Ref VARCHAR(100),
  Party_Type VARCHAR(60),
  Customer_ID VARCHAR(60),
  Name VARCHAR(255),
  Address VARCHAR(1000)
);

CREATE TABLE WrkOrdHeader (
  Order_Number VARCHAR(60),
  Order_Type_Qualifier VARCHAR(60),
  Function_ VARCHAR(60),
  Order_Date VARCHAR(30),
  Delivery_Date VARCHAR(30),
  Payment_Due_Date VARCHAR(30),
  Freight_Charge DECIMAL(18,4),
  Total_Price DECIMAL(18,4),
  Total_Tax DECIMAL(18,4),
  Approval_Status VARCHAR(60),
  Order_ID VARCHAR(60),
  Processing_State VARCHAR(60),
  Document_Type VARCHAR(60),
  Stock VARCHAR(60),
  Customer VARCHAR(60),
  Location VARCHAR(100),
  Discount DECIMAL(18,4),
  Cost DECIMAL(18,4),
  TaxType VARCHAR(60),
  PoReference VARCHAR(100),
  TaxIncluded VARCHAR(10),
  Commencement_Date VARCHAR(30),
  Completion_Date VARCHAR(30),
  Name VARCHAR(255),
  Description VARCHAR(1000),
  Priority VARCHAR(30)
);

CREATE TABLE WrkOrdHistory (
  Record_ID INTEGER,
  Order_ID VARCHAR(60),
  Order_Number VARCHAR(60),
  Change_Date VARCHAR(30),
  Processing_State VARCHAR(60),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_WRKORDHISTORY;
CREATE TRIGGER WRKORDHISTORY_BI FOR WrkOrdHistory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDHISTORY; END;

CREATE TABLE WrkOrderImage (
  Order_ID VARCHAR(60),
  Image_Name VARCHAR(1000)
);

CREATE TABLE WrkOrderLabor (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Start_Date VARCHAR(30),
  End_Date VARCHAR(30),
  Name VARCHAR(255),
  Hours DECIMAL(18,4),
  Rate DECIMAL(18,4),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_WRKORDERLABOR;
CREATE TRIGGER WRKORDERLABOR_BI FOR WrkOrderLabor ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDERLABOR; END;

CREATE TABLE WrkOrderStages (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Stage_Type VARCHAR(100),
  Start_Date VARCHAR(30),
  End_Date VARCHAR(30),
  Status VARCHAR(60),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_WRKORDERSTAGES;
CREATE TRIGGER WRKORDERSTAGES_BI FOR WrkOrderStages ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDERSTAGES; END;

CREATE TABLE WrkOrderEquipment (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Name VARCHAR(255),
  Quantity DECIMAL(18,4),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_WRKORDEREQUIPMENT;
CREATE TRIGGER WRKORDEREQUIPMENT_BI FOR WrkOrderEquipment ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDEREQUIPMENT; END;

CREATE TABLE WrkOrderInventory (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Product_ID VARCHAR(60),
  Name VARCHAR(255),
  Quantity DECIMAL(18,4),
  Price DECIMAL(18,4)
);
CREATE SEQUENCE GEN_WRKORDERINVENTORY;
CREATE TRIGGER WRKORDERINVENTORY_BI FOR WrkOrderInventory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDERINVENTORY; END;

CREATE TABLE WrkOrderNotes (
  Record_ID INTEGER,
  Order_Number VARCHAR(60),
  Note_Type VARCHAR(100),
  Recorded VARCHAR(30),
  Note VARCHAR(4000)
);
CREATE SEQUENCE GEN_WRKORDERNOTES;
CREATE TRIGGER WRKORDERNOTES_BI FOR WrkOrderNotes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_WRKORDERNOTES; END;

CREATE TABLE CatProduct (
  Product_Number VARCHAR(60),
  Product_Name VARCHAR(255),
  Product_Description VARCHAR(1000),
  Price DECIMAL(18,4),
  Cost DECIMAL(18,4),
  Category VARCHAR(100),
  Manufacturer_Code VARCHAR(100),
  Bar_Code VARCHAR(100),
  Cost_tax_inclusive VARCHAR(10),
  Tax VARCHAR(60),
  UOM VARCHAR(60)
);

CREATE TABLE CatPrice (
  Product_Number VARCHAR(60),
  Price_Type VARCHAR(60),
  Net_Price DECIMAL(18,4),
  GST_Applied VARCHAR(10),
  Currency VARCHAR(10),
  Price_Quantity DECIMAL(18,4)
);

CREATE TABLE CatPosPrice (
  Product_Number VARCHAR(60),
  Net_Price DECIMAL(18,4),
  GST_Applied VARCHAR(10)
);

CREATE TABLE CatPriceDim (
  Product_Number VARCHAR(60),
  Dimension VARCHAR(100),
  Price DECIMAL(18,4)
);

CREATE TABLE CatPackDim (
  Product_Number VARCHAR(60),
  Height DECIMAL(18,4),
  Width DECIMAL(18,4),
  Depth DECIMAL(18,4),
  Weight DECIMAL(18,4)
);

CREATE TABLE CatPackConf (
  Product_Number VARCHAR(60),
  Pack_Type VARCHAR(100),
  Quantity DECIMAL(18,4)
);

CREATE TABLE CatPalletConf (
  Product_Number VARCHAR(60),
  Pallet_Type VARCHAR(100),
  Quantity DECIMAL(18,4)
);

CREATE TABLE CatTax (
  Product_Number VARCHAR(60),
  Tax_Type VARCHAR(60),
  Tax_Percent DECIMAL(18,4)
);

CREATE TABLE CatHazardInfo (
  Product_Number VARCHAR(60),
  Hazard_Code VARCHAR(100),
  Description VARCHAR(1000)
);

CREATE TABLE CatOrderCountry (
  Product_Number VARCHAR(60),
  Country VARCHAR(100)
);

CREATE TABLE CatNextLowLevel (
  Product_Number VARCHAR(60),
  Next_Level VARCHAR(60),
  Quantity DECIMAL(18,4)
);

CREATE TABLE CatAllowCharges (
  Product_Number VARCHAR(60),
  Charge_Type VARCHAR(100),
  Amount DECIMAL(18,4)
);

CREATE TABLE CatDates (
  Product_Number VARCHAR(60),
  Date_Type VARCHAR(60),
  Date_ VARCHAR(30)
);

CREATE TABLE CatCatalogue (
  Catalogue_ID VARCHAR(60),
  Name VARCHAR(255),
  Description VARCHAR(1000),
  Start_Date VARCHAR(30),
  End_Date VARCHAR(30)
);

CREATE TABLE CatCatalogueGroupX (
  Catalogue_ID VARCHAR(60),
  Product_Group VARCHAR(100)
);

CREATE TABLE CatGroupHistory (
  Record_ID INTEGER,
  Product_Group VARCHAR(100),
  Change_Date VARCHAR(30),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_CATGROUPHISTORY;
CREATE TRIGGER CATGROUPHISTORY_BI FOR CatGroupHistory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_CATGROUPHISTORY; END;

CREATE TABLE CatItemHistory (
  Record_ID INTEGER,
  Product_Number VARCHAR(60),
  Change_Date VARCHAR(30),
  Comment_ VARCHAR(1000)
);
CREATE SEQUENCE GEN_CATITEMHISTORY;
CREATE TRIGGER CATITEMHISTORY_BI FOR CatItemHistory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_CATITEMHISTORY; END;

CREATE TABLE CatProductGroup (
  Product_Group VARCHAR(100),
  Vendor_ID VARCHAR(60),
  Product_Group_Description VARCHAR(1000)
);

CREATE TABLE CatProductGroupX (
  Product_Group VARCHAR(100),
  Product_Number VARCHAR(60)
);

CREATE TABLE ProductPriceLevels (
  Record_ID INTEGER,
  Product_Number VARCHAR(60),
  Price_Type VARCHAR(100),
  Price DECIMAL(18,4)
);
CREATE SEQUENCE GEN_PRODUCTPRICELEVELS;
CREATE TRIGGER PRODUCTPRICELEVELS_BI FOR ProductPriceLevels ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_PRODUCTPRICELEVELS; END;

CREATE TABLE StockItem (
  Product_ID VARCHAR(60),
  Unit_Type VARCHAR(60),
  Location VARCHAR(100),
  Quantity_Total DECIMAL(18,4),
  Quantity_Available DECIMAL(18,4),
  Quantity_Min DECIMAL(18,4),
  Quantity_Max DECIMAL(18,4)
);

CREATE TABLE StockHistory (
  Product_ID VARCHAR(60),
  Change_Date VARCHAR(30),
  Change_Type VARCHAR(60),
  Reference VARCHAR(255),
  Location VARCHAR(100),
  Quantity_Changed VARCHAR(30),
  Comments VARCHAR(1000),
  Changed_By VARCHAR(100)
);

CREATE TABLE StockNotes (
  Record_ID INTEGER,
  Product_ID VARCHAR(60),
  Note_Type VARCHAR(100),
  Recorded VARCHAR(30),
  Note VARCHAR(4000)
);
CREATE SEQUENCE GEN_STOCKNOTES;
CREATE TRIGGER STOCKNOTES_BI FOR StockNotes ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_STOCKNOTES; END;

CREATE TABLE StockCategory (
  Record_ID INTEGER,
  Product_ID VARCHAR(60),
  Category VARCHAR(100),
  Sub_Category VARCHAR(100),
  Description VARCHAR(1000)
);
CREATE SEQUENCE GEN_STOCKCATEGORY;
CREATE TRIGGER STOCKCATEGORY_BI FOR StockCategory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_STOCKCATEGORY; END;

CREATE TABLE StockSupplier (
  Product_ID VARCHAR(60),
  CUSTOMER_ID VARCHAR(60),
  Status VARCHAR(60)
);

CREATE TABLE StockKit (
  StockKit_ID VARCHAR(60),
  Description VARCHAR(1000),
  Category VARCHAR(100),
  Quantity DECIMAL(18,4)
);

CREATE TABLE StockItemKit (
  Product_ID VARCHAR(60),
  StockKit_ID VARCHAR(60),
  Quantity DECIMAL(18,4),
  Item_Type VARCHAR(60)
);

CREATE TABLE StockImage (
  Product_ID VARCHAR(60),
  Image_Name VARCHAR(1000)
);

CREATE TABLE StockOrderRef (
  Record_ID INTEGER,
  Product_ID VARCHAR(60),
  Order_Number VARCHAR(60),
  Quantity DECIMAL(18,4)
);
CREATE SEQUENCE GEN_STOCKORDERREF;
CREATE TRIGGER STOCKORDERREF_BI FOR StockOrderRef ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_STOCKORDERREF; END;

CREATE TABLE StockUniqueNumber (
  Record_ID INTEGER,
  Product_ID VARCHAR(60),
  Unique_Number VARCHAR(100),
  Order_Number VARCHAR(60)
);
CREATE SEQUENCE GEN_STOCKUNIQUENUMBER;
CREATE TRIGGER STOCKUNIQUENUMBER_BI FOR StockUniqueNumber ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_STOCKUNIQUENUMBER; END;

CREATE TABLE PosSale (
  Record_ID INTEGER,
  Bar_Code VARCHAR(100),
  Date_ VARCHAR(30),
  Transaction_Type VARCHAR(60),
  Quantity DECIMAL(18,4)
);
CREATE SEQUENCE GEN_POSSALE;
CREATE TRIGGER POSSALE_BI FOR PosSale ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_POSSALE; END;

CREATE TABLE InfoProduct (
  Record_ID VARCHAR(60),
  Name VARCHAR(255),
  Description VARCHAR(4000),
  Edibility VARCHAR(60),
  Medicinal_Rating VARCHAR(60),
  Image_Name VARCHAR(1000),
  Product_Name VARCHAR(255),
  Product_Latin_Name VARCHAR(255),
  Other_Names VARCHAR(1000)
);

CREATE TABLE InfoProductA (
  Record_ID VARCHAR(60),
  Name VARCHAR(255),
  Description VARCHAR(4000),
  Image_Name VARCHAR(1000),
  Comment VARCHAR(1000)
);

CREATE TABLE InfoProductB (
  Record_ID VARCHAR(60),
  Name VARCHAR(255),
  Description VARCHAR(4000),
  Image_Name VARCHAR(1000),
  Comment VARCHAR(1000)
);

CREATE TABLE Notes (
  Note_Number VARCHAR(60),
  Title VARCHAR(255),
  Date_ VARCHAR(30),
  Note_ VARCHAR(4000)
);

CREATE TABLE AccountInfo (
  Account_Number VARCHAR(60),
  Account_Name VARCHAR(255),
  Classification VARCHAR(60),
  Class_Term VARCHAR(60),
  Account_Type VARCHAR(60),
  Opening_Balance DECIMAL(18,4),
  Current_Balance DECIMAL(18,4),
  Description VARCHAR(1000),
  Account_Linked VARCHAR(60),
  Tax_Return_Code VARCHAR(60),
  Sales_Tax VARCHAR(60),
  Account_Subtype VARCHAR(100),
  Header_Ref VARCHAR(60),
  Type_Ref VARCHAR(60),
  Old_Nm VARCHAR(255),
  Date_Opened VARCHAR(30)
);

CREATE TABLE AccountInfoArchive (
  Account_Number VARCHAR(60),
  Account_Name VARCHAR(255),
  Classification VARCHAR(60),
  Class_Term VARCHAR(60),
  Account_Type VARCHAR(60),
  Opening_Balance DECIMAL(18,4),
  Current_Balance DECIMAL(18,4),
  Description VARCHAR(1000),
  Account_Linked VARCHAR(60),
  Tax_Return_Code VARCHAR(60),
  Sales_Tax VARCHAR(60),
  Account_Subtype VARCHAR(100),
  Header_Ref VARCHAR(60),
  Type_Ref VARCHAR(60),
  Old_Nm VARCHAR(255),
  Date_Opened VARCHAR(30),
  Archive_Date VARCHAR(30)
);

CREATE TABLE AccountCash (
  Account_Number VARCHAR(60),
  Account_Name VARCHAR(255),
  Account_Type VARCHAR(60),
  Bank_Name VARCHAR(255),
  Branch VARCHAR(255),
  Bank_Address VARCHAR(1000),
  Swift_Code VARCHAR(60),
  Description VARCHAR(1000),
  Balance_Current DECIMAL(18,4),
  Date_Cleared VARCHAR(30),
  Linked_Account VARCHAR(60),
  Interest DECIMAL(18,4)
);

CREATE TABLE AccountForVendor (
  Account_Number VARCHAR(60),
  Vendor_Name VARCHAR(255),
  Bank_Acc_Nu VARCHAR(100)
);

CREATE TABLE AccountInvestments (
  Account_Number VARCHAR(60),
  Investment_Name VARCHAR(255),
  Amount DECIMAL(18,4),
  Date_ VARCHAR(30),
  Comment VARCHAR(1000)
);

CREATE TABLE AccCashX (
  Cash_Acc_Number VARCHAR(60),
  Account_Number VARCHAR(60),
  Transaction_ID VARCHAR(60),
  Amount DECIMAL(18,4)
);

CREATE TABLE AccCashTransactionX (
  Transaction_ID VARCHAR(60),
  Transaction_Date VARCHAR(30),
  Account_Number VARCHAR(60),
  Balance_Change DECIMAL(18,4),
  Balance DECIMAL(18,4)
);

CREATE TABLE TransactionInfo (
  Transaction_ID VARCHAR(60),
  Transaction_Date VARCHAR(30),
  Reference VARCHAR(255),
  Comment VARCHAR(1000),
  Debit DECIMAL(18,4),
  Credit DECIMAL(18,4),
  Tax DECIMAL(18,4),
  Credit_Account VARCHAR(60),
  Debit_Account VARCHAR(60),
  Classification VARCHAR(100),
  State VARCHAR(60),
  Conducted_By VARCHAR(100),
  Split_ID VARCHAR(60),
  Attachments VARCHAR(1000)
);

CREATE TABLE CashTransactionInfo (
  Transaction_ID VARCHAR(60),
  Transaction_Date VARCHAR(30),
  Reference VARCHAR(255),
  Comment VARCHAR(1000),
  Debit DECIMAL(18,4),
  Credit DECIMAL(18,4),
  Tax DECIMAL(18,4),
  Credit_Account VARCHAR(60),
  Debit_Account VARCHAR(60),
  Classification VARCHAR(100),
  State VARCHAR(60)
);

CREATE TABLE TransactionAccInfoX (
  RECORD_ID INTEGER,
  TRANSACTION_ID VARCHAR(60),
  ACCOUNT_NUMBER VARCHAR(60),
  ACCOUNT_NAME VARCHAR(255),
  AMOUNT DECIMAL(18,4),
  DEBIT_OR_CREDIT VARCHAR(20)
);
CREATE SEQUENCE GEN_TRANSACTIONACCINFOX;
CREATE TRIGGER TRANSACTIONACCINFOX_BI FOR TransactionAccInfoX ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.RECORD_ID IS NULL OR NEW.RECORD_ID = 0) THEN NEW.RECORD_ID = NEXT VALUE FOR GEN_TRANSACTIONACCINFOX; END;

CREATE TABLE AccTransactionX (
  TRANSACTION_ID VARCHAR(60),
  TRANSACTION_DATE VARCHAR(30),
  ACCOUNT_NUMBER VARCHAR(60),
  LAST_TRANSACTION INTEGER,
  BALANCE_CHANGE DECIMAL(18,4),
  BALANCE DECIMAL(18,4),
  CLEARED INTEGER
);

CREATE TABLE AccTransactionOrderX (
  Transaction_ID VARCHAR(60),
  Order_Number VARCHAR(60)
);

CREATE TABLE AccTransactionWrkOrderX (
  Transaction_ID VARCHAR(60),
  Order_Number VARCHAR(60)
);

CREATE TABLE AccTransactionAccPaymentX (
  Transaction_ID VARCHAR(60),
  Payment_Number VARCHAR(60)
);

CREATE TABLE TransactionPayment (
  Transaction_ID VARCHAR(60),
  Payment_Number VARCHAR(60),
  Amount DECIMAL(18,4),
  Payment_Date VARCHAR(30)
);

CREATE TABLE AccPaymentHeader (
  Process_Record VARCHAR(60),
  Name VARCHAR(255),
  Comment VARCHAR(1000),
  Payee VARCHAR(255),
  Payment_Schedule VARCHAR(30),
  Income_Schedule VARCHAR(30),
  Date_ VARCHAR(30),
  Schedule_End_Date VARCHAR(30),
  Payment_Number VARCHAR(60),
  Payment_ID INTEGER,
  Amount DECIMAL(18,4),
  Tax DECIMAL(18,4),
  Cash_Account VARCHAR(60),
  Credit_Account VARCHAR(60),
  Debit_Account VARCHAR(60),
  Tax_Account VARCHAR(60),
  Tax_Type VARCHAR(60),
  Payment_Type_Qualifier VARCHAR(60)
);

CREATE TABLE AccPaymentItem (
  RECORD_ID INTEGER,
  PAYMENT_NUMBER VARCHAR(60),
  AMOUNT DECIMAL(18,4),
  PAYMENT_DATE VARCHAR(30),
  NAME VARCHAR(255),
  COMMENT VARCHAR(1000),
  TAX VARCHAR(60)
);
CREATE SEQUENCE GEN_ACCPAYMENTITEM;
CREATE TRIGGER ACCPAYMENTITEM_BI FOR AccPaymentItem ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.RECORD_ID IS NULL OR NEW.RECORD_ID = 0) THEN NEW.RECORD_ID = NEXT VALUE FOR GEN_ACCPAYMENTITEM; END;

CREATE TABLE AccPaymentHistory (
  Record_ID INTEGER,
  Payment_Number VARCHAR(60),
  Payment_Date VARCHAR(30),
  Amount DECIMAL(18,4),
  Comment VARCHAR(1000)
);
CREATE SEQUENCE GEN_ACCPAYMENTHISTORY;
CREATE TRIGGER ACCPAYMENTHISTORY_BI FOR AccPaymentHistory ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.Record_ID IS NULL OR NEW.Record_ID = 0) THEN NEW.Record_ID = NEXT VALUE FOR GEN_ACCPAYMENTHISTORY; END;

CREATE TABLE AccPayrollItem (
  RECORD_ID INTEGER,
  PAYMENT_NUMBER VARCHAR(60),
  DAILY_PAY DECIMAL(18,4),
  AMOUNT DECIMAL(18,4),
  TAX DECIMAL(18,4),
  DEDUCTIONS DECIMAL(18,4),
  SUPERANNUATION DECIMAL(18,4),
  PAYMENT_DATE VARCHAR(30),
  DATE_START VARCHAR(30),
  DATE_END VARCHAR(30),
  DAYS_WORKED DECIMAL(18,4),
  DAYS_PAID_HOLIDAYS DECIMAL(18,4),
  DAYS_SICK_LEAVE DECIMAL(18,4),
  NAME VARCHAR(255),
  COMMENT VARCHAR(1000)
);
CREATE SEQUENCE GEN_ACCPAYROLLITEM;
CREATE TRIGGER ACCPAYROLLITEM_BI FOR AccPayrollItem ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.RECORD_ID IS NULL OR NEW.RECORD_ID = 0) THEN NEW.RECORD_ID = NEXT VALUE FOR GEN_ACCPAYROLLITEM; END;

CREATE TABLE Employee (
  Payment_Number VARCHAR(60),
  Name_on_pay_slip VARCHAR(255),
  Address VARCHAR(1000),
  Date_of_Birth VARCHAR(30),
  Tax_file_number VARCHAR(60),
  Payment_Frequency VARCHAR(30),
  Employment_Term_Start VARCHAR(30),
  Employment_Term_End VARCHAR(30),
  Pay_term_basis VARCHAR(60),
  Pay_rate DECIMAL(18,4),
  Overtime_rate DECIMAL(18,4),
  Android_ID VARCHAR(100)
);

CREATE TABLE ScheduledPayment (
  ScheduledPayment_Code VARCHAR(100),
  Name VARCHAR(255),
  Amount DECIMAL(18,4),
  Start_Date VARCHAR(30),
  End_Date VARCHAR(30),
  Period VARCHAR(30),
  Account_Number VARCHAR(60)
);

CREATE TABLE PaymentSchedule (
  Account_Number VARCHAR(60),
  Interest_Rate DECIMAL(18,4),
  Date_ VARCHAR(30),
  Payment_Number VARCHAR(60),
  Actual_Amount_Paid DECIMAL(18,4),
  Principal DECIMAL(18,4),
  Interest DECIMAL(18,4),
  Balance DECIMAL(18,4)
);

CREATE TABLE AssetDeppreciation (
  Account_Number VARCHAR(60),
  Date_ VARCHAR(30),
  Depreciation DECIMAL(18,4),
  Comment VARCHAR(1000)
);

CREATE TABLE PayrollTax (
  ID INTEGER,
  TAX_NAME VARCHAR(100),
  TAX_TYPE VARCHAR(60),
  THRESHOLD DECIMAL(18,4),
  PERCENTAGE DECIMAL(18,4),
  ScheduledPayment_Code COMPUTED BY (TAX_NAME)
);
CREATE SEQUENCE GEN_PAYROLLTAX;
CREATE TRIGGER PAYROLLTAX_BI FOR PayrollTax ACTIVE BEFORE INSERT POSITION 0 AS BEGIN IF (NEW.ID IS NULL OR NEW.ID = 0) THEN NEW.ID = NEXT VALUE FOR GEN_PAYROLLTAX; END;

CREATE TABLE TaxInfo (
  TAX_CODE VARCHAR(60),
  DESCRIPTION VARCHAR(1000),
  RATE DECIMAL(18,4),
  TAX_TYPE VARCHAR(60)
);

-- Screen definitions: one row per field a details pane, tab or list shows, in column order (AttrOrder).
-- AttrDType: 0 text, 1 integer, 2 date, 3-5 numeric, 6 choice (AllowedVals split by #), 7 text area, 8 YES/NO, 9 list.
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdUser', 'OrdUser', '1', 'OrdUser', 'OrdUser', 'User_ID', 'User ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdUser', 'OrdUser', '1', 'OrdUser', 'OrdUser', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdUser', 'OrdUser', '1', 'OrdUser', 'OrdUser', 'Passwd', 'Passwd', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdUser', 'OrdUser', '1', 'OrdUser', 'OrdUser', 'Capacity', 'Capacity', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('UserOnline', 'UserOnline', '1', 'UserOnline', 'UserOnline', 'UserId', 'UserId', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('UserOnline', 'UserOnline', '1', 'UserOnline', 'UserOnline', 'Connected', 'Connected', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'Account_ID', 'Account ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'Email', 'Email', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'Password', 'Password', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingServerProtocol', 'IncomingServerProtocol', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingServerName', 'IncomingServerName', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingPort', 'IncomingPort', '1', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingSocketType', 'IncomingSocketType', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingUserAuth', 'IncomingUserAuth', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'IncomingAuthentication', 'IncomingAuthentication', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingServerProtocol', 'OutgoingServerProtocol', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingServerName', 'OutgoingServerName', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingPort', 'OutgoingPort', '1', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingSocketType', 'OutgoingSocketType', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingUserAuth', 'OutgoingUserAuth', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'OutgoingAuthentication', 'OutgoingAuthentication', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('EmailAccount', 'EmailAccount', '1', 'EmailAccount', 'EmailAccount', 'KeepEmailOnServer', 'KeepEmailOnServer', '1', 15, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Email', 'Email', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Cc', 'Cc', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Folder', 'Folder', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Account', 'Account', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Date_', 'Date ', '2', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Subject', 'Subject', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Attachments', 'Attachments', '7', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Status', 'Status', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Message_ID', 'Message ID', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Message_Type', 'Message Type', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Action_', 'Action ', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Content', 'Content', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Emails', 'Emails', '1', 'Emails', 'Emails', 'Entry_ID', 'Entry ID', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('MailAutoreplyInfo', 'MailAutoreplyInfo', '1', 'MailAutoreplyInfo', 'MailAutoreplyInfo', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('MailAutoreplyInfo', 'MailAutoreplyInfo', '1', 'MailAutoreplyInfo', 'MailAutoreplyInfo', 'Address', 'Address', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('MailAutoreplyInfo', 'MailAutoreplyInfo', '1', 'MailAutoreplyInfo', 'MailAutoreplyInfo', 'Subject', 'Subject', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('MailAutoreplyInfo', 'MailAutoreplyInfo', '1', 'MailAutoreplyInfo', 'MailAutoreplyInfo', 'Reply_File', 'Reply File', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('MailAutoreplyInfo', 'MailAutoreplyInfo', '1', 'MailAutoreplyInfo', 'MailAutoreplyInfo', 'Action_', 'Action ', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('FileAttachment', 'FileAttachment', '1', 'FileAttachment', 'FileAttachment', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('FileAttachment', 'FileAttachment', '1', 'FileAttachment', 'FileAttachment', 'Item_Name', 'Item Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('FileAttachment', 'FileAttachment', '1', 'FileAttachment', 'FileAttachment', 'Item_ID', 'Item ID', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('FileAttachment', 'FileAttachment', '1', 'FileAttachment', 'FileAttachment', 'File_Name', 'File Name', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('FileAttachment', 'FileAttachment', '1', 'FileAttachment', 'FileAttachment', 'Comment_', 'Comment ', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ItemImage', 'ItemImage', '1', 'ItemImage', 'ItemImage', 'Item_Name', 'Item Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ItemImage', 'ItemImage', '1', 'ItemImage', 'ItemImage', 'Item_ID', 'Item ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ItemImage', 'ItemImage', '1', 'ItemImage', 'ItemImage', 'Image_Name', 'Image Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'ID', 'ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'DEVICE_ID', 'Device Id', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'PREMISSION_TYPE', 'Premission Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'SUBSYSTEMS', 'Subsystems', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'NAME', 'Name', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccessPermissions', 'AccessPermissions', '1', 'AccessPermissions', 'AccessPermissions', 'WAREHOUSE', 'Warehouse', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockWLocation', 'StockWLocation', '1', 'StockWLocation', 'StockWLocation', 'Location_ID', 'Location ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockWLocation', 'StockWLocation', '1', 'StockWLocation', 'StockWLocation', 'Warehouse_Name', 'Warehouse Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUpload', 'dataUpload', '1', 'dataUpload', 'dataUpload', 'Name', 'Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUpload', 'dataUpload', '1', 'dataUpload', 'dataUpload', 'Status', 'Status', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUpload', 'dataUpload', '1', 'dataUpload', 'dataUpload', 'ObjectId', 'ObjectId', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUpload', 'dataUpload', '1', 'dataUpload', 'dataUpload', 'Upload_Date', 'Upload Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUploadAcc', 'dataUploadAcc', '1', 'dataUploadAcc', 'dataUploadAcc', 'Name', 'Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUploadAcc', 'dataUploadAcc', '1', 'dataUploadAcc', 'dataUploadAcc', 'Status', 'Status', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUploadAcc', 'dataUploadAcc', '1', 'dataUploadAcc', 'dataUploadAcc', 'ObjectId', 'ObjectId', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUploadAcc', 'dataUploadAcc', '1', 'dataUploadAcc', 'dataUploadAcc', 'Upload_Date', 'Upload Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('dataUploadAcc', 'dataUploadAcc', '1', 'dataUploadAcc', 'dataUploadAcc', 'Record_Date', 'Record Date', '2', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Customer_ID', 'Customer ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Customer_Name', 'Customer Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Address', 'Address', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'City', 'City', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'State', 'State', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Postcode', 'Postcode', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Country', 'Country', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Vendor_ID', 'Vendor ID', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Name', 'Contact Name', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Title', 'Contact Title', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Phone', 'Contact Phone', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Phone_1', 'Contact Phone 1', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Mobile', 'Contact Mobile', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Fax', 'Contact Fax', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Debt', 'Debt', '3', 14, '0', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Credit_Limit', 'Credit Limit', '3', 15, '0', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'Contact_Email', 'Contact Email', '0', 16, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Details', '1', 'OrdCustomer', 'OrdCustomer', 'WWW', 'WWW', '0', 17, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Type', '1', 'OrdCustomer', 'OrdCustomer', 'Customer_Type', 'Customer Type', '6', 18, '', 'Customer#Supplier', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CustomerAddr', 'CustomerAddr', '1', 'CustomerAddr', 'CustomerAddr', 'Address', 'Address', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CustomerAddr', 'CustomerAddr', '1', 'CustomerAddr', 'CustomerAddr', 'City', 'City', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CustomerAddr', 'CustomerAddr', '1', 'CustomerAddr', 'CustomerAddr', 'State', 'State', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CustomerAddr', 'CustomerAddr', '1', 'CustomerAddr', 'CustomerAddr', 'Postcode', 'Postcode', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CustomerAddr', 'CustomerAddr', '1', 'CustomerAddr', 'CustomerAddr', 'Country', 'Country', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client ID', '1', 'OrdClient', 'OrdClient', 'ID', 'ID', '0', -1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Title', 'Title', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Surname', 'Surname', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Name', 'Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Address', 'Address', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'City', 'City', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'State', 'State', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Postcode', 'Postcode', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Country', 'Country', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Phone', 'Phone', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Mobile', 'Mobile', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Fax', 'Fax', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Email', 'Email', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Comment', 'Comment', '7', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Send_Email', 'Send_Email', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Category', 'Category', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Birth_Date', 'Birth Date', '2', 15, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Date_Created', 'Date Created', '2', 16, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Email_Status', 'Email Status', '6', 17, '', ' #Unsubscribed#Wrong Email', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Client', 'Client Details', '1', 'OrdClient', 'OrdClient', 'Balance', 'Balance', '4', 18, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Action_Type', 'Action Type', '6', 0, '', 'Event#Appointment#Task#Call#Email#Meeting', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Action_Start_Date', 'Action Start Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Action_End_Date', 'Action End Date', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Summary', 'Summary', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Comments', 'Comments', '7', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Action', '1', 'OrdCustomerAction', 'OrdCustomerAction', 'Status', 'Status', '6', 5, '', 'Open#In Progress#Completed', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Notes', '1', 'OrdCustomerNotes', 'OrdCustomerNotes', 'Note_Type', 'Note Type', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Notes', '1', 'OrdCustomerNotes', 'OrdCustomerNotes', 'Recorded', 'Recorded', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Customer', 'Customer Notes', '1', 'OrdCustomerNotes', 'OrdCustomerNotes', 'Note', 'Note', '7', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Name', 'Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Email', 'Email', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Phone', 'Phone', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Mobile', 'Mobile', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Address_1', 'Address 1', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Address_2', 'Address 2', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Contact_Type', 'Contact Type', '6', 6, 'Customer', 'Customer#Supplier#Contact', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Customer_ID', 'Customer ID', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Contacts', '1', 'OrganizerContacts', 'OrganizerContacts', 'Memo', 'Memo', '7', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Time_Start', 'Time Start', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Time_End', 'Time End', '1', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Note', 'Note', '7', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Comment_', 'Comment ', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Importance', 'Importance', '6', 4, '', '#Important#Priority#Calendar', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Completed', 'Completed', '8', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Action_', 'Action ', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Notes', '1', 'OrganizerNotes', 'OrganizerNotes', 'Reference', 'Reference', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Time_Start', 'Time Start', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Date_', 'Date ', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'To_Do', 'To Do', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Memo', 'Memo', '7', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Comment_', 'Comment ', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Importance', 'Importance', '6', 5, '', '#Important#Priority#Calendar', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Completed', 'Completed', '8', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Action_', 'Action ', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Schedule_End_Date', 'Schedule End Date', '2', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Schedule', 'Schedule', '6', 9, 'Once', 'Once#Weekly#Monthly#Quarterly#Interval#Cancel', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer', 'Organizer Planner', '1', 'OrganizerNotePlanner', 'OrganizerNotePlanner', 'Schedule_Ref', 'Schedule Ref', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer Simple Notes', 'Organizer Simple Notes', '1', 'OrganizerSimpleNote', 'OrganizerSimpleNote', 'Title', 'Title', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer Simple Notes', 'Organizer Simple Notes', '1', 'OrganizerSimpleNote', 'OrganizerSimpleNote', 'Date_', 'Date ', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer Simple Notes', 'Organizer Simple Notes', '1', 'OrganizerSimpleNote', 'OrganizerSimpleNote', 'Type_', 'Type ', '6', 2, '', 'Contact#Inventory#Project', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer Simple Notes', 'Organizer Simple Notes', '1', 'OrganizerSimpleNote', 'OrganizerSimpleNote', 'Importance', 'Importance', '6', 3, '', '#Important#Priority#Calendar', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Organizer Simple Notes', 'Organizer Simple Notes', '1', 'OrganizerSimpleNote', 'OrganizerSimpleNote', 'Note', 'Note', '7', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Calendar', 'Calendar', '1', 'Calendar', 'Calendar', 'Calendar_ID', 'Calendar ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Calendar', 'Calendar', '1', 'Calendar', 'Calendar', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Calendar', 'Calendar', '1', 'Calendar', 'Calendar', 'Description', 'Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Order_Number', 'Order Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Order_Type_Qualifier', 'Order Type Qualifier', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Function_', 'Function ', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Order_Date', 'Order Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Delivery_Date', 'Delivery Date', '2', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Payment_Due_Date', 'Payment Due Date', '2', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Freight_Charge', 'Freight Charge', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Total_Price', 'Total Price', '3', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Total_Tax', 'Total Tax', '3', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Approval_Status', 'Approval Status', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Order_ID', 'Order ID', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Processing_State', 'Processing State', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Document_Type', 'Document Type', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Stock', 'Stock', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Customer', 'Customer', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Location', 'Location', '0', 15, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Discount', 'Discount', '3', 16, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Cost', 'Cost', '3', 17, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'TaxType', 'TaxType', '0', 18, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'PoReference', 'PoReference', '0', 19, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'TaxIncluded', 'TaxIncluded', '0', 20, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Commencement_Date', 'Commencement Date', '2', 21, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Completion_Date', 'Completion Date', '2', 22, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Name', 'Name', '0', 23, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Description', 'Description', '0', 24, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHeader', 'OrdHeaderTransaction', '1', 'OrdHeader', 'OrdHeader', 'Priority', 'Priority', '0', 25, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Order_ID', 'Order ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Order_Number', 'Order Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Change_Date', 'Change Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Processing_State', 'Processing State', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Comment_', 'Comment ', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdHistory', 'OrdHistory', '1', 'OrdHistory', 'OrdHistory', 'Changed_By', 'Changed By', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'RECORD_ID', 'Record Id', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'ORDER_NUMBER', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'PRODUCT_ID', 'Product Id', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'NAME', 'Name', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'QUANTITY', 'Quantity', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'PRICE', 'Price', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'TAX_APPLICABLE', 'Tax Applicable', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderInventory', 'OrderInventory', '1', 'OrderInventory', 'OrderInventory', 'COST', 'Cost', '3', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderNotes', 'OrderNotes', '1', 'OrderNotes', 'OrderNotes', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderNotes', 'OrderNotes', '1', 'OrderNotes', 'OrderNotes', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderNotes', 'OrderNotes', '1', 'OrderNotes', 'OrderNotes', 'Date_', 'Date ', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderNotes', 'OrderNotes', '1', 'OrderNotes', 'OrderNotes', 'Note', 'Note', '7', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'Order_Number', 'Order Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'Address', 'Address', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'City', 'City', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'State', 'State', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'Postcode', 'Postcode', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrderDeliveryAddress', 'OrderDeliveryAddress', '1', 'OrderDeliveryAddress', 'OrderDeliveryAddress', 'Country', 'Country', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Line_Ref', 'Line Ref', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Line_Number', 'Line Number', '1', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'EAN_Code', 'EAN Code', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Product_Number', 'Product Number', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Name', 'Name', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Quantity_Number', 'Quantity Number', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Price_Quantity', 'Price Quantity', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdLine', 'OrdLine', '1', 'OrdLine', 'OrdLine', 'Cost', 'Cost', '3', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdQuantity', 'OrdQuantity', '1', 'OrdQuantity', 'OrdQuantity', 'Quantity_Ref', 'Quantity Ref', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdQuantity', 'OrdQuantity', '1', 'OrdQuantity', 'OrdQuantity', 'Quantity_Type', 'Quantity Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdQuantity', 'OrdQuantity', '1', 'OrdQuantity', 'OrdQuantity', 'Quantity_Number', 'Quantity Number', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdPrice', 'OrdPrice', '1', 'OrdPrice', 'OrdPrice', 'Price_Ref', 'Price Ref', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdPrice', 'OrdPrice', '1', 'OrdPrice', 'OrdPrice', 'Price_Type', 'Price Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdPrice', 'OrdPrice', '1', 'OrdPrice', 'OrdPrice', 'Price_Quantity', 'Price Quantity', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdPrice', 'OrdPrice', '1', 'OrdPrice', 'OrdPrice', 'Cost', 'Cost', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdTax', 'OrdTax', '1', 'OrdTax', 'OrdTax', 'Tax_Ref', 'Tax Ref', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdTax', 'OrdTax', '1', 'OrdTax', 'OrdTax', 'Tax_Type', 'Tax Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdTax', 'OrdTax', '1', 'OrdTax', 'OrdTax', 'Tax_Percent', 'Tax Percent', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdParty', 'OrdParty', '1', 'OrdParty', 'OrdParty', 'Party_Ref', 'Party Ref', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdParty', 'OrdParty', '1', 'OrdParty', 'OrdParty', 'Party_Type', 'Party Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdParty', 'OrdParty', '1', 'OrdParty', 'OrdParty', 'Customer_ID', 'Customer ID', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdParty', 'OrdParty', '1', 'OrdParty', 'OrdParty', 'Name', 'Name', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('OrdParty', 'OrdParty', '1', 'OrdParty', 'OrdParty', 'Address', 'Address', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHeader', 'WrkOrdHeader', '1', 'WrkOrdHeader', 'WrkOrdHeader', 'Commencement_Date', 'Commencement Date', '2', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHeader', 'WrkOrdHeader', '1', 'WrkOrdHeader', 'WrkOrdHeader', 'Completion_Date', 'Completion Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHeader', 'WrkOrdHeader', '1', 'WrkOrdHeader', 'WrkOrdHeader', 'Name', 'Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHeader', 'WrkOrdHeader', '1', 'WrkOrdHeader', 'WrkOrdHeader', 'Description', 'Description', '7', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHeader', 'WrkOrdHeader', '1', 'WrkOrdHeader', 'WrkOrdHeader', 'Priority', 'Priority', '6', 4, '', 'Low#Normal#High', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Order_ID', 'Order ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Order_Number', 'Order Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Change_Date', 'Change Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Processing_State', 'Processing State', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrdHistory', 'WrkOrdHistory', '1', 'WrkOrdHistory', 'WrkOrdHistory', 'Comment_', 'Comment ', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderImage', 'WrkOrderImage', '1', 'WrkOrderImage', 'WrkOrderImage', 'Order_ID', 'Order ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderImage', 'WrkOrderImage', '1', 'WrkOrderImage', 'WrkOrderImage', 'Image_Name', 'Image Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Start_Date', 'Start Date', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'End_Date', 'End Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Name', 'Name', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Hours', 'Hours', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Rate', 'Rate', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderLabor', 'WrkOrderLabor', '1', 'WrkOrderLabor', 'WrkOrderLabor', 'Comment_', 'Comment ', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Stage_Type', 'Stage Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Start_Date', 'Start Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'End_Date', 'End Date', '2', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Status', 'Status', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderStages', 'WrkOrderStages', '1', 'WrkOrderStages', 'WrkOrderStages', 'Comment_', 'Comment ', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderEquipment', 'WrkOrderEquipment', '1', 'WrkOrderEquipment', 'WrkOrderEquipment', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderEquipment', 'WrkOrderEquipment', '1', 'WrkOrderEquipment', 'WrkOrderEquipment', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderEquipment', 'WrkOrderEquipment', '1', 'WrkOrderEquipment', 'WrkOrderEquipment', 'Name', 'Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderEquipment', 'WrkOrderEquipment', '1', 'WrkOrderEquipment', 'WrkOrderEquipment', 'Quantity', 'Quantity', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderEquipment', 'WrkOrderEquipment', '1', 'WrkOrderEquipment', 'WrkOrderEquipment', 'Comment_', 'Comment ', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Product_ID', 'Product ID', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Name', 'Name', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Quantity', 'Quantity', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderInventory', 'WrkOrderInventory', '1', 'WrkOrderInventory', 'WrkOrderInventory', 'Price', 'Price', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderNotes', 'WrkOrderNotes', '1', 'WrkOrderNotes', 'WrkOrderNotes', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderNotes', 'WrkOrderNotes', '1', 'WrkOrderNotes', 'WrkOrderNotes', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderNotes', 'WrkOrderNotes', '1', 'WrkOrderNotes', 'WrkOrderNotes', 'Note_Type', 'Note Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderNotes', 'WrkOrderNotes', '1', 'WrkOrderNotes', 'WrkOrderNotes', 'Recorded', 'Recorded', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('WrkOrderNotes', 'WrkOrderNotes', '1', 'WrkOrderNotes', 'WrkOrderNotes', 'Note', 'Note', '7', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Product_Name', 'Product Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Product_Description', 'Product Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Price', 'Price', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Cost', 'Cost', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Category', 'Category', '9', 5, '', 'CatProductGroup', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Manufacturer_Code', 'Manufacturer Code', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Product', '1', 'CatProduct', 'CatProduct', 'Bar_Code', 'Bar Code', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'Price_Type', 'Price Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'Net_Price', 'Net Price', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'GST_Applied', 'GST Applied', '8', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'Currency', 'Currency', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Catalogue', 'Price', '1', 'CatPrice', 'CatPrice', 'Price_Quantity', 'Price Quantity', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPosPrice', 'CatPosPrice', '1', 'CatPosPrice', 'CatPosPrice', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPosPrice', 'CatPosPrice', '1', 'CatPosPrice', 'CatPosPrice', 'Net_Price', 'Net Price', '3', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPosPrice', 'CatPosPrice', '1', 'CatPosPrice', 'CatPosPrice', 'GST_Applied', 'GST Applied', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPriceDim', 'CatPriceDim', '1', 'CatPriceDim', 'CatPriceDim', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPriceDim', 'CatPriceDim', '1', 'CatPriceDim', 'CatPriceDim', 'Dimension', 'Dimension', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPriceDim', 'CatPriceDim', '1', 'CatPriceDim', 'CatPriceDim', 'Price', 'Price', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackDim', 'CatPackDim', '1', 'CatPackDim', 'CatPackDim', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackDim', 'CatPackDim', '1', 'CatPackDim', 'CatPackDim', 'Height', 'Height', '3', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackDim', 'CatPackDim', '1', 'CatPackDim', 'CatPackDim', 'Width', 'Width', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackDim', 'CatPackDim', '1', 'CatPackDim', 'CatPackDim', 'Depth', 'Depth', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackDim', 'CatPackDim', '1', 'CatPackDim', 'CatPackDim', 'Weight', 'Weight', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackConf', 'CatPackConf', '1', 'CatPackConf', 'CatPackConf', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackConf', 'CatPackConf', '1', 'CatPackConf', 'CatPackConf', 'Pack_Type', 'Pack Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPackConf', 'CatPackConf', '1', 'CatPackConf', 'CatPackConf', 'Quantity', 'Quantity', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPalletConf', 'CatPalletConf', '1', 'CatPalletConf', 'CatPalletConf', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPalletConf', 'CatPalletConf', '1', 'CatPalletConf', 'CatPalletConf', 'Pallet_Type', 'Pallet Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatPalletConf', 'CatPalletConf', '1', 'CatPalletConf', 'CatPalletConf', 'Quantity', 'Quantity', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatTax', 'CatTax', '1', 'CatTax', 'CatTax', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatTax', 'CatTax', '1', 'CatTax', 'CatTax', 'Tax_Type', 'Tax Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatTax', 'CatTax', '1', 'CatTax', 'CatTax', 'Tax_Percent', 'Tax Percent', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatHazardInfo', 'CatHazardInfo', '1', 'CatHazardInfo', 'CatHazardInfo', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatHazardInfo', 'CatHazardInfo', '1', 'CatHazardInfo', 'CatHazardInfo', 'Hazard_Code', 'Hazard Code', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatHazardInfo', 'CatHazardInfo', '1', 'CatHazardInfo', 'CatHazardInfo', 'Description', 'Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatOrderCountry', 'CatOrderCountry', '1', 'CatOrderCountry', 'CatOrderCountry', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatOrderCountry', 'CatOrderCountry', '1', 'CatOrderCountry', 'CatOrderCountry', 'Country', 'Country', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatNextLowLevel', 'CatNextLowLevel', '1', 'CatNextLowLevel', 'CatNextLowLevel', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatNextLowLevel', 'CatNextLowLevel', '1', 'CatNextLowLevel', 'CatNextLowLevel', 'Next_Level', 'Next Level', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatNextLowLevel', 'CatNextLowLevel', '1', 'CatNextLowLevel', 'CatNextLowLevel', 'Quantity', 'Quantity', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatAllowCharges', 'CatAllowCharges', '1', 'CatAllowCharges', 'CatAllowCharges', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatAllowCharges', 'CatAllowCharges', '1', 'CatAllowCharges', 'CatAllowCharges', 'Charge_Type', 'Charge Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatAllowCharges', 'CatAllowCharges', '1', 'CatAllowCharges', 'CatAllowCharges', 'Amount', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatDates', 'CatDates', '1', 'CatDates', 'CatDates', 'Product_Number', 'Product Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatDates', 'CatDates', '1', 'CatDates', 'CatDates', 'Date_Type', 'Date Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatDates', 'CatDates', '1', 'CatDates', 'CatDates', 'Date_', 'Date ', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogue', 'CatCatalogue', '1', 'CatCatalogue', 'CatCatalogue', 'Catalogue_ID', 'Catalogue ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogue', 'CatCatalogue', '1', 'CatCatalogue', 'CatCatalogue', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogue', 'CatCatalogue', '1', 'CatCatalogue', 'CatCatalogue', 'Description', 'Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogue', 'CatCatalogue', '1', 'CatCatalogue', 'CatCatalogue', 'Start_Date', 'Start Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogue', 'CatCatalogue', '1', 'CatCatalogue', 'CatCatalogue', 'End_Date', 'End Date', '2', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogueGroupX', 'CatCatalogueGroupX', '1', 'CatCatalogueGroupX', 'CatCatalogueGroupX', 'Catalogue_ID', 'Catalogue ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatCatalogueGroupX', 'CatCatalogueGroupX', '1', 'CatCatalogueGroupX', 'CatCatalogueGroupX', 'Product_Group', 'Product Group', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatGroupHistory', 'CatGroupHistory', '1', 'CatGroupHistory', 'CatGroupHistory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatGroupHistory', 'CatGroupHistory', '1', 'CatGroupHistory', 'CatGroupHistory', 'Product_Group', 'Product Group', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatGroupHistory', 'CatGroupHistory', '1', 'CatGroupHistory', 'CatGroupHistory', 'Change_Date', 'Change Date', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatGroupHistory', 'CatGroupHistory', '1', 'CatGroupHistory', 'CatGroupHistory', 'Comment_', 'Comment ', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatItemHistory', 'CatItemHistory', '1', 'CatItemHistory', 'CatItemHistory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatItemHistory', 'CatItemHistory', '1', 'CatItemHistory', 'CatItemHistory', 'Product_Number', 'Product Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatItemHistory', 'CatItemHistory', '1', 'CatItemHistory', 'CatItemHistory', 'Change_Date', 'Change Date', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatItemHistory', 'CatItemHistory', '1', 'CatItemHistory', 'CatItemHistory', 'Comment_', 'Comment ', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatProductGroup', 'CatProductGroup', '1', 'CatProductGroup', 'CatProductGroup', 'Product_Group', 'Product Group', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatProductGroup', 'CatProductGroup', '1', 'CatProductGroup', 'CatProductGroup', 'Vendor_ID', 'Vendor ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatProductGroup', 'CatProductGroup', '1', 'CatProductGroup', 'CatProductGroup', 'Product_Group_Description', 'Product Group Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatProductGroupX', 'CatProductGroupX', '1', 'CatProductGroupX', 'CatProductGroupX', 'Product_Group', 'Product Group', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CatProductGroupX', 'CatProductGroupX', '1', 'CatProductGroupX', 'CatProductGroupX', 'Product_Number', 'Product Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ProductPriceLevels', 'ProductPriceLevels', '1', 'ProductPriceLevels', 'ProductPriceLevels', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ProductPriceLevels', 'ProductPriceLevels', '1', 'ProductPriceLevels', 'ProductPriceLevels', 'Product_Number', 'Product Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ProductPriceLevels', 'ProductPriceLevels', '1', 'ProductPriceLevels', 'ProductPriceLevels', 'Price_Type', 'Price Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ProductPriceLevels', 'ProductPriceLevels', '1', 'ProductPriceLevels', 'ProductPriceLevels', 'Price', 'Price', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Product_ID', 'Product ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Unit_Type', 'Unit Type', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Location', 'Location', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Quantity_Total', 'Quantity Total', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Quantity_Available', 'Quantity Available', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Quantity_Min', 'Quantity Min', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItem', 'StockItem', '1', 'StockItem', 'StockItem', 'Quantity_Max', 'Quantity Max', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Product_ID', 'Product ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Change_Date', 'Change Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Change_Type', 'Change Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Reference', 'Reference', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Location', 'Location', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Quantity_Changed', 'Quantity Changed', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Comments', 'Comments', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockHistory', 'StockHistory', '1', 'StockHistory', 'StockHistory', 'Changed_By', 'Changed By', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Notes', '1', 'StockNotes', 'StockNotes', 'Note_Type', 'Note Type', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Notes', '1', 'StockNotes', 'StockNotes', 'Recorded', 'Recorded', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Notes', '1', 'StockNotes', 'StockNotes', 'Note', 'Note', '7', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Category', '1', 'StockCategory', 'StockCategory', 'Category', 'Category', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Category', '1', 'StockCategory', 'StockCategory', 'Sub_Category', 'Sub Category', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Stock', 'Stock Category', '1', 'StockCategory', 'StockCategory', 'Description', 'Description', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockSupplier', 'StockSupplier', '1', 'StockSupplier', 'StockSupplier', 'Product_ID', 'Product ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockSupplier', 'StockSupplier', '1', 'StockSupplier', 'StockSupplier', 'CUSTOMER_ID', 'Customer Id', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockSupplier', 'StockSupplier', '1', 'StockSupplier', 'StockSupplier', 'Status', 'Status', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockKit', 'StockKit', '1', 'StockKit', 'StockKit', 'StockKit_ID', 'Stock Kit ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockKit', 'StockKit', '1', 'StockKit', 'StockKit', 'Description', 'Description', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockKit', 'StockKit', '1', 'StockKit', 'StockKit', 'Category', 'Category', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockKit', 'StockKit', '1', 'StockKit', 'StockKit', 'Quantity', 'Quantity', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItemKit', 'StockItemKit', '1', 'StockItemKit', 'StockItemKit', 'Product_ID', 'Product ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItemKit', 'StockItemKit', '1', 'StockItemKit', 'StockItemKit', 'StockKit_ID', 'StockKit ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItemKit', 'StockItemKit', '1', 'StockItemKit', 'StockItemKit', 'Quantity', 'Quantity', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockItemKit', 'StockItemKit', '1', 'StockItemKit', 'StockItemKit', 'Item_Type', 'Item Type', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockImage', 'StockImage', '1', 'StockImage', 'StockImage', 'Product_ID', 'Product ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockImage', 'StockImage', '1', 'StockImage', 'StockImage', 'Image_Name', 'Image Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockOrderRef', 'StockOrderRef', '1', 'StockOrderRef', 'StockOrderRef', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockOrderRef', 'StockOrderRef', '1', 'StockOrderRef', 'StockOrderRef', 'Product_ID', 'Product ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockOrderRef', 'StockOrderRef', '1', 'StockOrderRef', 'StockOrderRef', 'Order_Number', 'Order Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockOrderRef', 'StockOrderRef', '1', 'StockOrderRef', 'StockOrderRef', 'Quantity', 'Quantity', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockUniqueNumber', 'StockUniqueNumber', '1', 'StockUniqueNumber', 'StockUniqueNumber', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockUniqueNumber', 'StockUniqueNumber', '1', 'StockUniqueNumber', 'StockUniqueNumber', 'Product_ID', 'Product ID', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockUniqueNumber', 'StockUniqueNumber', '1', 'StockUniqueNumber', 'StockUniqueNumber', 'Unique_Number', 'Unique Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('StockUniqueNumber', 'StockUniqueNumber', '1', 'StockUniqueNumber', 'StockUniqueNumber', 'Order_Number', 'Order Number', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PosSale', 'PosSale', '1', 'PosSale', 'PosSale', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PosSale', 'PosSale', '1', 'PosSale', 'PosSale', 'Bar_Code', 'Bar Code', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PosSale', 'PosSale', '1', 'PosSale', 'PosSale', 'Date_', 'Date ', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PosSale', 'PosSale', '1', 'PosSale', 'PosSale', 'Transaction_Type', 'Transaction Type', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PosSale', 'PosSale', '1', 'PosSale', 'PosSale', 'Quantity', 'Quantity', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Record_ID', 'Record ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Description', 'Description', '7', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Edibility', 'Edibility', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Medicinal_Rating', 'Medicinal Rating', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Image_Name', 'Image Name', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Product_Name', 'Product Name', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Product_Latin_Name', 'Latin Name', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Info', 'Product', '1', 'InfoProduct', 'InfoProduct', 'Other_Names', 'Other Names', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoA', 'Product', '1', 'InfoProductA', 'InfoProductA', 'Name', 'Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoA', 'Product', '1', 'InfoProductA', 'InfoProductA', 'Description', 'Description', '7', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoA', 'Product', '1', 'InfoProductA', 'InfoProductA', 'Image_Name', 'Image Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoA', 'Product', '1', 'InfoProductA', 'InfoProductA', 'Comment', 'Comment', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoB', 'Product', '1', 'InfoProductB', 'InfoProductB', 'Name', 'Name', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoB', 'Product', '1', 'InfoProductB', 'InfoProductB', 'Description', 'Description', '7', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoB', 'Product', '1', 'InfoProductB', 'InfoProductB', 'Image_Name', 'Image Name', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('InfoB', 'Product', '1', 'InfoProductB', 'InfoProductB', 'Comment', 'Comment', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Account_Name', 'Account Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Classification', 'Classification', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Class_Term', 'Class Term', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Account_Type', 'Account Type', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Opening_Balance', 'Opening Balance', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Current_Balance', 'Current Balance', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Description', 'Description', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Account_Linked', 'Account Linked', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Tax_Return_Code', 'Tax Return Code', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Sales_Tax', 'Sales Tax', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Account_Subtype', 'Account Subtype', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Header_Ref', 'Header Ref', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Type_Ref', 'Type Ref', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Old_Nm', 'Old Nm', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfo', 'AccountInfo', '1', 'AccountInfo', 'AccountInfo', 'Date_Opened', 'Date Opened', '2', 15, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Account_Name', 'Account Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Classification', 'Classification', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Class_Term', 'Class Term', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Account_Type', 'Account Type', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Opening_Balance', 'Opening Balance', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Current_Balance', 'Current Balance', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Description', 'Description', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Account_Linked', 'Account Linked', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Tax_Return_Code', 'Tax Return Code', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Sales_Tax', 'Sales Tax', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Account_Subtype', 'Account Subtype', '0', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Header_Ref', 'Header Ref', '0', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Type_Ref', 'Type Ref', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Old_Nm', 'Old Nm', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Date_Opened', 'Date Opened', '2', 15, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInfoArchive', 'AccountInfoArchive', '1', 'AccountInfoArchive', 'AccountInfoArchive', 'Archive_Date', 'Archive Date', '2', 16, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Account_Name', 'Account Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Account_Type', 'Account Type', '6', 2, 'Bank Account', 'Bank Account#Cash#Credit Card#Term Deposit#Loan (Lended)#Loan (Borrowed)', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Bank_Name', 'Bank Name', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Branch', 'Branch', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Bank_Address', 'Bank Address', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Swift_Code', 'Swift Code', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Description', 'Description', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Balance_Current', 'Balance Current', '3', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Date_Cleared', 'Date Cleared', '2', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountCash', 'AccountCash Details', '1', 'AccountCash', 'AccountCash', 'Linked_Account', 'Linked Account', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountForVendor', 'AccountForVendor', '1', 'AccountForVendor', 'AccountForVendor', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountForVendor', 'AccountForVendor', '1', 'AccountForVendor', 'AccountForVendor', 'Vendor_Name', 'Vendor Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountForVendor', 'AccountForVendor', '1', 'AccountForVendor', 'AccountForVendor', 'Bank_Acc_Nu', 'Bank Acc Nu', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInvestments', 'AccountInvestments', '1', 'AccountInvestments', 'AccountInvestments', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInvestments', 'AccountInvestments', '1', 'AccountInvestments', 'AccountInvestments', 'Investment_Name', 'Investment Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInvestments', 'AccountInvestments', '1', 'AccountInvestments', 'AccountInvestments', 'Amount', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInvestments', 'AccountInvestments', '1', 'AccountInvestments', 'AccountInvestments', 'Date_', 'Date ', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccountInvestments', 'AccountInvestments', '1', 'AccountInvestments', 'AccountInvestments', 'Comment', 'Comment', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashX', 'AccCashX', '1', 'AccCashX', 'AccCashX', 'Cash_Acc_Number', 'Cash Acc Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashX', 'AccCashX', '1', 'AccCashX', 'AccCashX', 'Account_Number', 'Account Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashX', 'AccCashX', '1', 'AccCashX', 'AccCashX', 'Transaction_ID', 'Transaction ID', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashX', 'AccCashX', '1', 'AccCashX', 'AccCashX', 'Amount', 'Amount', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashTransactionX', 'AccCashTransactionX', '1', 'AccCashTransactionX', 'AccCashTransactionX', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashTransactionX', 'AccCashTransactionX', '1', 'AccCashTransactionX', 'AccCashTransactionX', 'Transaction_Date', 'Transaction Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashTransactionX', 'AccCashTransactionX', '1', 'AccCashTransactionX', 'AccCashTransactionX', 'Account_Number', 'Account Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashTransactionX', 'AccCashTransactionX', '1', 'AccCashTransactionX', 'AccCashTransactionX', 'Balance_Change', 'Balance Change', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccCashTransactionX', 'AccCashTransactionX', '1', 'AccCashTransactionX', 'AccCashTransactionX', 'Balance', 'Balance', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionInfo', 'TransactionInfo Details', '1', 'TransactionInfo', 'TransactionInfo', 'Transaction_Date', 'Transaction Date', '2', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionInfo', 'TransactionInfo Details', '1', 'TransactionInfo', 'TransactionInfo', 'Reference', 'Reference', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionInfo', 'TransactionInfo Details', '1', 'TransactionInfo', 'TransactionInfo', 'Comment', 'Comment', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Transaction_Date', 'Transaction Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Reference', 'Reference', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Comment', 'Comment', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Debit', 'Debit', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Credit', 'Credit', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Tax', 'Tax', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Credit_Account', 'Credit Account', '0', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Debit_Account', 'Debit Account', '0', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'Classification', 'Classification', '0', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('CashTransactionInfo', 'CashTransactionInfo', '1', 'CashTransactionInfo', 'CashTransactionInfo', 'State', 'State', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionAccInfo', 'TransactionAccInfo', '1', 'TransactionAccInfoX', 'TransactionAccInfoX', 'ACCOUNT_NUMBER', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionAccInfo', 'TransactionAccInfo', '1', 'TransactionAccInfoX', 'TransactionAccInfoX', 'ACCOUNT_NAME', 'Account Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionAccInfo', 'TransactionAccInfo', '1', 'TransactionAccInfoX', 'TransactionAccInfoX', 'AMOUNT', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionAccInfo', 'TransactionAccInfo', '1', 'TransactionAccInfoX', 'TransactionAccInfoX', 'DEBIT_OR_CREDIT', 'Debit or Credit', '6', 3, '', 'Debit#Credit', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'TRANSACTION_ID', 'Transaction Id', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'TRANSACTION_DATE', 'Transaction Date', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'ACCOUNT_NUMBER', 'Account Number', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'LAST_TRANSACTION', 'Last Transaction', '1', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'BALANCE_CHANGE', 'Balance Change', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'BALANCE', 'Balance', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionX', 'AccTransactionX', '1', 'AccTransactionX', 'AccTransactionX', 'CLEARED', 'Cleared', '1', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionOrderX', 'AccTransactionOrderX', '1', 'AccTransactionOrderX', 'AccTransactionOrderX', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionOrderX', 'AccTransactionOrderX', '1', 'AccTransactionOrderX', 'AccTransactionOrderX', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionWrkOrderX', 'AccTransactionWrkOrderX', '1', 'AccTransactionWrkOrderX', 'AccTransactionWrkOrderX', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionWrkOrderX', 'AccTransactionWrkOrderX', '1', 'AccTransactionWrkOrderX', 'AccTransactionWrkOrderX', 'Order_Number', 'Order Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionAccPaymentX', 'AccTransactionAccPaymentX', '1', 'AccTransactionAccPaymentX', 'AccTransactionAccPaymentX', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccTransactionAccPaymentX', 'AccTransactionAccPaymentX', '1', 'AccTransactionAccPaymentX', 'AccTransactionAccPaymentX', 'Payment_Number', 'Payment Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionPayment', 'TransactionPayment', '1', 'TransactionPayment', 'TransactionPayment', 'Transaction_ID', 'Transaction ID', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionPayment', 'TransactionPayment', '1', 'TransactionPayment', 'TransactionPayment', 'Payment_Number', 'Payment Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionPayment', 'TransactionPayment', '1', 'TransactionPayment', 'TransactionPayment', 'Amount', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TransactionPayment', 'TransactionPayment', '1', 'TransactionPayment', 'TransactionPayment', 'Payment_Date', 'Payment Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Process_Record', 'Process Record', '6', 0, 'Full Processing', 'Full Processing#Update Bank Account#Record Journal#Record Payment Only', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Comment', 'Comment', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Payee', 'Payee', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Payment_Schedule', 'Payment Schedule', '6', 4, '', '#Weekly#Monthly#Quarterly', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Income_Schedule', 'Income Schedule', '6', 5, '', '#Weekly#Monthly#Quarterly', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Date_', 'Date ', '2', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHeader', 'AccPaymentHeader', '1', 'AccPaymentHeader', 'AccPaymentHeader', 'Schedule_End_Date', 'Schedule End Date', '2', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'RECORD_ID', 'Record Id', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'PAYMENT_NUMBER', 'Payment Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'AMOUNT', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'PAYMENT_DATE', 'Payment Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'NAME', 'Name', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'COMMENT', 'Comment', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentItem', 'AccPaymentItem', '1', 'AccPaymentItem', 'AccPaymentItem', 'TAX', 'TAX', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHistory', 'AccPaymentHistory', '1', 'AccPaymentHistory', 'AccPaymentHistory', 'Record_ID', 'Record ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHistory', 'AccPaymentHistory', '1', 'AccPaymentHistory', 'AccPaymentHistory', 'Payment_Number', 'Payment Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHistory', 'AccPaymentHistory', '1', 'AccPaymentHistory', 'AccPaymentHistory', 'Payment_Date', 'Payment Date', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHistory', 'AccPaymentHistory', '1', 'AccPaymentHistory', 'AccPaymentHistory', 'Amount', 'Amount', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPaymentHistory', 'AccPaymentHistory', '1', 'AccPaymentHistory', 'AccPaymentHistory', 'Comment', 'Comment', '0', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'RECORD_ID', 'Record Id', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'PAYMENT_NUMBER', 'Payment Number', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DAILY_PAY', 'Daily Pay', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'AMOUNT', 'Amount', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'TAX', 'TAX', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DEDUCTIONS', 'Deductions', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'SUPERANNUATION', 'Superannuation', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'PAYMENT_DATE', 'Payment Date', '2', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DATE_START', 'Date Start', '2', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DATE_END', 'Date End', '2', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DAYS_WORKED', 'Days Worked', '3', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DAYS_PAID_HOLIDAYS', 'Days Paid Holidays', '3', 11, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'DAYS_SICK_LEAVE', 'Days Sick Leave', '3', 12, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'NAME', 'Name', '0', 13, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AccPayrollItem', 'AccPayrollItem', '1', 'AccPayrollItem', 'AccPayrollItem', 'COMMENT', 'Comment', '0', 14, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Name_on_pay_slip', 'Name on pay slip', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Address', 'Address', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Date_of_Birth', 'Date of Birth', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Tax_file_number', 'Tax file number', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Payment_Frequency', 'Payment Frequency', '6', 4, 'Monthly', 'Monthly#Fortnightly#Weekly', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Employment_Term_Start', 'Employment Term Start', '2', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Employment_Term_End', 'Employment Term End', '2', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Pay_term_basis', 'Pay term basis', '6', 7, 'Salary', 'Salary#Hourly', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Pay_rate', 'Pay rate', '3', 8, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Overtime_rate', 'Overtime rate', '3', 9, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('Employee', 'Employee', '1', 'Employee', 'Employee', 'Android_ID', 'Android ID', '0', 10, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'ScheduledPayment_Code', 'ScheduledPayment Code', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'Name', 'Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'Amount', 'Amount', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'Start_Date', 'Start Date', '2', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'End_Date', 'End Date', '2', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'Period', 'Period', '0', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('ScheduledPayment', 'ScheduledPayment', '1', 'ScheduledPayment', 'ScheduledPayment', 'Account_Number', 'Account Number', '0', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Interest_Rate', 'Interest Rate', '3', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Date_', 'Date ', '2', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Payment_Number', 'Payment Number', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Actual_Amount_Paid', 'Actual Amount Paid', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Principal', 'Principal', '3', 5, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Interest', 'Interest', '3', 6, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PaymentSchedule', 'PaymentSchedule', '1', 'PaymentSchedule', 'PaymentSchedule', 'Balance', 'Balance', '3', 7, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AssetDeppreciation', 'AssetDeppreciation', '1', 'AssetDeppreciation', 'AssetDeppreciation', 'Account_Number', 'Account Number', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AssetDeppreciation', 'AssetDeppreciation', '1', 'AssetDeppreciation', 'AssetDeppreciation', 'Date_', 'Date ', '2', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AssetDeppreciation', 'AssetDeppreciation', '1', 'AssetDeppreciation', 'AssetDeppreciation', 'Depreciation', 'Depreciation', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('AssetDeppreciation', 'AssetDeppreciation', '1', 'AssetDeppreciation', 'AssetDeppreciation', 'Comment', 'Comment', '0', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PayrollTax', 'PayrollTax', '1', 'PayrollTax', 'PayrollTax', 'ID', 'ID', '1', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PayrollTax', 'PayrollTax', '1', 'PayrollTax', 'PayrollTax', 'TAX_NAME', 'Tax Name', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PayrollTax', 'PayrollTax', '1', 'PayrollTax', 'PayrollTax', 'TAX_TYPE', 'Tax Type', '0', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PayrollTax', 'PayrollTax', '1', 'PayrollTax', 'PayrollTax', 'THRESHOLD', 'Threshold', '3', 3, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('PayrollTax', 'PayrollTax', '1', 'PayrollTax', 'PayrollTax', 'PERCENTAGE', 'Percentage', '3', 4, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TaxInfo', 'TaxInfo', '1', 'TaxInfo', 'TaxInfo', 'TAX_CODE', 'Tax Code', '0', 0, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TaxInfo', 'TaxInfo', '1', 'TaxInfo', 'TaxInfo', 'DESCRIPTION', 'Description', '0', 1, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TaxInfo', 'TaxInfo', '1', 'TaxInfo', 'TaxInfo', 'RATE', 'Rate', '3', 2, '', '', 'EN');
INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, dbTabName, TabName, AttrName, AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS) VALUES ('TaxInfo', 'TaxInfo', '1', 'TaxInfo', 'TaxInfo', 'TAX_TYPE', 'Tax Type', '0', 3, '', '', 'EN');

-- Captions the code reads from LanguageAttr (price levels list).
INSERT INTO LanguageAttr (Language, DBTABNAME, AttrName, AttrCaption) VALUES ('EN', 'ProductPriceLevels', 'Price_Type', 'Price Type');
INSERT INTO LanguageAttr (Language, DBTABNAME, AttrName, AttrCaption) VALUES ('EN', 'ProductPriceLevels', 'Price', 'Price');

-- Settings a first start reads.
INSERT INTO setting (ATTRIBUTE, VAL) VALUES ('LANGUAGE', 'EN');
-- The default sales tax: 10% GST (the code computes tax from TaxInfo.RATE by tax code).
INSERT INTO TaxInfo (TAX_CODE, DESCRIPTION, RATE, TAX_TYPE) VALUES ('GST', 'GST', 10, 'GST');
-- One row holding the flag Utils.checkAndInitializeSystem reads and sets.
INSERT INTO SETUP (INITIALIZED) VALUES (0);
