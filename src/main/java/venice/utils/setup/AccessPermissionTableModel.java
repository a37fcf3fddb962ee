/*
 * Backs a table of per-device access permissions stored in ACCESSPERMISSIONS and offers static
 * helpers that read and write those rows. Each row pairs a DEVICE_ID with a permission type, a
 * SUBSYSTEMS string of tags such as <INV><CRM>, a NAME column and a warehouse. getSubsystemsForId
 * resolves a device to either ALL_PERMISSIONS or its tag string, taking a configuration setting
 * into account, and the two getAccessPermissions methods turn that result into a per-subsystem
 * Boolean map. Device ids are quoted into SQL literals through escapeSql, and encodeType and
 * decodeType translate permission types to and from localized labels.
 */
package venice.utils.setup;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class AccessPermissionTableModel extends TheTableModel {


    /**
     * Stored values of PREMISSION_TYPE; ITEM_PEEMISSIONS is the stored value exactly as spelled,
     * so it must be matched as written.
     */
    public static final String ALL_PERMISSIONS ="ALL_PERMISSIONS";
    public static final String SUBSYSTEM_PERMISSIONS ="SUBSYSTEM_PERMISSIONS";
    public static final String ITEM_PEEMISSIONS ="ITEM_PEEMISSIONS";


    /**
     * Subsystem codes; ACC, INV, CRM and PRJ are the keys of the maps returned by the
     * getAccessPermissions methods, and a device's SUBSYSTEMS string marks each granted code as
     * <CODE>.
     */
    public static final String SUBSYSTEM_ACC="ACC";
    public static final String SUBSYSTEM_INV="INV";
    public static final String SUBSYSTEM_CRM="CRM";
    public static final String SUBSYSTEM_PRJ="PRJ";
    public static final String SUBSYSTEM_SLS="SLS";

    /**
     * Same codes under other names; the values are shared, so constants from either set compare
     * equal.
     */
    public static final String SUSYSTEM_INVENTORY="INV";
    public static final String SUSYSTEM_CONTACTS="CRM";
    public static final String SUSYSTEM_SALES_PURCH="SLS";
    public static final String SUSYSTEM_ACCOUNTING="ACC";
    public static final String SUSYSTEM_ALL = "ALL";

    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String PREMISSION_TYPE = "PREMISSION_TYPE";
    /**
     * The COMMENT key refers to the NAME column.
     */
    public static final String COMMENT = "NAME";
    public static final String SUBSYSTEMS = "SUBSYSTEMS";
    public static final String WAREHOUSE = "WAREHOUSE";

    /**
     * attrs gives the table's columns and the columns written on update; attrsAll adds ID and
     * SUBSYSTEMS and is used for inserts.
     */
    public static final String [] attrs =  {DEVICE_ID,PREMISSION_TYPE, COMMENT, WAREHOUSE };

    public static final String [] attrsAll =  {"ID",DEVICE_ID,PREMISSION_TYPE,SUBSYSTEMS, COMMENT, WAREHOUSE };

        public AccessPermissionTableModel() {
            super();
        }


    /**
     *
     * @param sql sql string to be executed
     */
        public AccessPermissionTableModel( String sql  ) {
            super(sql);
        }

       /**
        * Columns come from attrs only, so SUBSYSTEMS is not shown in the table.
        */
       protected void setupColumnNames()    {
           for(int i=0; i< attrs.length; i++) columnNames.add(new String(attrs[i]));
       }



    /**
     *
     * @return int
     */
    public int getRowCount() {
        // The row count follows the DEVICE_ID column vector; before any data is loaded the key is
        // missing and the count is 0.
        Vector<String> data = dtaList.get(DEVICE_ID);
        if(data==null) return 0;
        return data.size();
    }


    /**
     * Selects the configured database, then loads every row of ACCESSPERMISSIONS into dtaList.
     */
    protected void downloadTheData() {

        String dbName = Utils.dbName;
        String query =  "SELECT * FROM ACCESSPERMISSIONS ";
        UseDB.getInstance(dbName);
        UseDB.selectSet(query, dtaList);
    }



    /**
     * getTheData
     *
     * @param sqlWhere additional conditions appended to the query
     * @return Hashtable<String,Vector<String>>
     */
    public static Hashtable<String,Vector<String>> getTheData(String sqlWhere) {

        // One vector per column is created before the query runs.
        Hashtable<String,Vector<String>> data = new Hashtable<String,Vector<String>>();

        data.put(DEVICE_ID, new Vector<String>());
        data.put(PREMISSION_TYPE, new Vector<String>());
        data.put(SUBSYSTEMS, new Vector<String>());
        data.put(COMMENT,new Vector<String>());
        data.put(WAREHOUSE,new Vector<String>());

        String sql =   " SELECT * FROM ACCESSPERMISSIONS ";

        // sqlWhere is appended as-is, so it must be a full clause starting with WHERE and ending
        // in a space, or ORDER BY runs into its last token; null or empty reads all rows.
        if(sqlWhere!=null && sqlWhere.length()>0) sql = sql + sqlWhere;

        sql = sql + "ORDER BY DEVICE_ID ";


        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql,data);
        return data;
    }

    // doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        // A null value returns null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Exact DEVICE_ID match; returns the SUBSYSTEMS value that selectUnique reads for that row.
     */
    public static String getSubsystemsForDeviceId( String deviceId) {

        Hashtable<String,String> data = new Hashtable<String,String>();
        data.put(SUBSYSTEMS,new String());

        String sql =  " SELECT SUBSYSTEMS FROM ACCESSPERMISSIONS WHERE DEVICE_ID='"+escapeSql(deviceId)+"'";

        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(sql,data);

        String out = data.get(SUBSYSTEMS);

        return out;
    }


    /**
     *
     * @param deviceId String
     * @param nu int
     * @return String   ALL_PERMISSIONS, SUBSYSTEMS or the configured subsystems
     */
    public static String getSubsystemsForId( String deviceId, int nu) {

        // A null device id is granted everything without a query.
        if(deviceId==null) return ALL_PERMISSIONS;

         Hashtable<String,String> data = new Hashtable<String,String>();
         data.put(SUBSYSTEMS,new String());
         data.put(PREMISSION_TYPE,new String());

         String sql;
         // Ids longer than nu are cut to their first nu characters and matched as a prefix;
         // shorter or equal ones need an exact match. With nu 4, "ABCD123" becomes LIKE 'ABCD%'
         // while "ABC" is compared with = 'ABC'.
         if (deviceId.length() > nu) {
             deviceId = deviceId.substring(0, nu);
             sql = " SELECT PREMISSION_TYPE, SUBSYSTEMS FROM ACCESSPERMISSIONS WHERE DEVICE_ID LIKE '" + escapeSql(deviceId) + "%'";
         } else
             sql = " SELECT PREMISSION_TYPE, SUBSYSTEMS FROM ACCESSPERMISSIONS WHERE DEVICE_ID = '" + escapeSql(deviceId) + "'";

          UseDB.getInstance(Utils.dbName);
          UseDB.selectUnique(sql,data);

          String permissionType = data.get(PREMISSION_TYPE);

          String out = ALL_PERMISSIONS;

          // Sets the default used when the row gives no subsystems: setting value "1" yields the
          // SUBSYSTEMS marker, which holds no <CODE> tags, so callers find no subsystem granted;
          // any other value yields ALL_PERMISSIONS.
          String valS = ConfigureAttr.readSetting("ACCESS_PERMISSIONS_TO_CONFIGURED_ONLY");
          if(valS!=null && valS.equals("1")) out = SUBSYSTEMS;
          else out = ALL_PERMISSIONS;

          // A row typed ALL_PERMISSIONS overrides the default; otherwise a non-empty SUBSYSTEMS
          // value replaces it. Trace: type SUBSYSTEM_PERMISSIONS with "<INV><ACC>" returns
          // "<INV><ACC>"; the same type with an empty value returns the default.
          if(permissionType.equals(ALL_PERMISSIONS)) out = ALL_PERMISSIONS;
          else {
              String outS = data.get(SUBSYSTEMS);

              if(outS!=null && outS.length()>0) out=outS;
          }
          return out;
   }

    /**
    *
    * @param deviceId String
    * @param subsystem String
    * @return Hashtable<String,Boolean>
    */
   public static Hashtable<String,Boolean> getAccessPermissionsB( String deviceId, String subsystem) {

       // Starts with all four flags false and only ever sets them to true.
       Hashtable<String,Boolean> out = new Hashtable<String,Boolean>();
        out.put(SUBSYSTEM_ACC,false);
        out.put(SUBSYSTEM_INV,false);
        out.put(SUBSYSTEM_CRM,false);
        out.put(SUBSYSTEM_PRJ,false);

       // Device ids are matched on their first four characters.
       String subsystems = getSubsystemsForId(deviceId,4);

       if(subsystem==null || subsystem.length()==0) subsystem = "ALL";

       Vector<String> keys = new Vector(out.keySet());

       // Compares the caller's subsystem argument, not the looked-up string: passing
       // ALL_PERMISSIONS grants all four, and any other value, including the "ALL" that replaces
       // null or empty, sets each flag by its tag. Trace: a lookup of "<INV><ACC>" gives INV and
       // ACC true, CRM and PRJ false.
       if(subsystem.equals(ALL_PERMISSIONS) ) {
           out.put(SUBSYSTEM_ACC,true);
           out.put(SUBSYSTEM_INV,true);
           out.put(SUBSYSTEM_CRM,true);
           out.put(SUBSYSTEM_PRJ,true);

       } else {
           if(subsystems.indexOf("<INV>")>-1) out.put(SUBSYSTEM_INV,true);
           if(subsystems.indexOf("<CRM>")>-1) out.put(SUBSYSTEM_CRM,true);
           if(subsystems.indexOf("<ACC>")>-1) out.put(SUBSYSTEM_ACC,true);
           if(subsystems.indexOf("<PRJ>")>-1) out.put(SUBSYSTEM_PRJ,true);
       }
       return out;
   }


    /**
     *
     * @return Hashtable<String,Boolean>
     */
    public static Hashtable<String,Boolean> getAccessPermissions( String deviceId, String subsystem) {

        // Starts with all four flags true; a subsystem value not handled below, such as PRJ,
        // returns them unchanged.
        Hashtable<String,Boolean> out = new Hashtable<String,Boolean>();
         out.put(SUBSYSTEM_ACC,true);
         out.put(SUBSYSTEM_INV,true);
         out.put(SUBSYSTEM_CRM,true);
         out.put(SUBSYSTEM_PRJ,true);


        String subsystems = getSubsystemsForId(deviceId,4);

        if(subsystem==null || subsystem.length()==0) subsystem = "ALL";

        Vector<String> keys = new Vector(out.keySet());

        // For ALL, a device resolved to ALL_PERMISSIONS keeps every flag; otherwise each key is
        // true only if its <CODE> tag appears in the string.
        if( subsystem.equals("ALL") ) {
             if(!subsystems.equals(ALL_PERMISSIONS) ) {

                for(String key: keys) {
                   if(subsystems.indexOf("<"+key+">")>-1) out.put(key,true);
                   else out.put(key,false);
                }
            }
        }
        else if(subsystem.equals("INV")) {
            // For a single subsystem only that key can be true, and only when the device has
            // ALL_PERMISSIONS or the tag; every other key is false. Trace: subsystem CRM with
            // "<INV>" gives all four false.
            if(subsystems.equals(ALL_PERMISSIONS) ||  subsystems.indexOf("<INV>")>-1) {
                out.put("INV",true);
                out.put("ACC",false);
                out.put("CRM",false);
                out.put("PRJ",false);
             }
            else {
                out.put("ACC",false);
                out.put("INV",false);
                out.put("CRM",false);
                out.put("PRJ",false);
            }
        }
        else if(subsystem.equals("CRM")) {
            if(subsystems.equals(ALL_PERMISSIONS) ||  subsystems.indexOf("<CRM>")>-1) {
                 out.put("CRM",true);
                 out.put("ACC",false);
                 out.put("INV",false);
                 out.put("PRJ",false);
            }
            else {
                 out.put("ACC",false);
                 out.put("INV",false);
                 out.put("CRM",false);
                 out.put("PRJ",false);
            }
        }
        else if(subsystem.equals("SLS") ||subsystem.equals("ACC") ) {
             if(subsystems.equals(ALL_PERMISSIONS) ||  subsystems.indexOf("<ACC>")>-1) {
                 out.put("ACC",true);
                 out.put("CRM",false);
                 out.put("INV",false);
                 out.put("PRJ",false);
             }
             else {
                 out.put("ACC",false);
                 out.put("INV",false);
                 out.put("CRM",false);
                 out.put("PRJ",false);
             }
         }
        System.out.println(out.toString());
        return out;
    }

    /**
     * registerAccessPermission
     *
     * @param name String
     * @param type String
     * @param comment String
     * @param warehouse String
     * @return String
     */
    public static String registerAccessPermission(String name, String type, String comment,String warehouse) {
        // WAREHOUSE is left out of the map when null; the insert uses the attrsAll columns.
        Hashtable<String,String> data = new Hashtable<String,String>();
        data.put(DEVICE_ID, name);
        data.put(PREMISSION_TYPE, type);
        data.put(COMMENT, comment);


        if(warehouse!=null) data.put(WAREHOUSE,warehouse);

        ConfigureAttr.insertTextUToDB("ACCESSPERMISSIONS",attrsAll, data,1);

        // The new record id is taken as the highest ID after the insert, which matches the
        // inserted row only if no other insert happens between the two statements.
        String sql = " SELECT MAX(ID) AS ID FROM ACCESSPERMISSIONS";

        Hashtable<String,String> dta = new Hashtable<String,String>();
        dta.put("ID",new String());

        UseDB.getInstance();
        UseDB.selectUnique(sql,dta);
        String recordId = dta.get("ID");

        return recordId;
    }

    public static String getWarehouse(String deviceId) {

        // A null or empty id returns an empty string without querying.
        if(deviceId==null || deviceId.length()==0) return "";

        Hashtable<String,String> data = new Hashtable<String,String>();
        data.put(WAREHOUSE, new String());

        String sql =   " SELECT WAREHOUSE FROM ACCESSPERMISSIONS WHERE DEVICE_ID='"+escapeSql(deviceId)+"'";

        UseDB.selectUnique(sql, data);

        String warehouse = data.get(WAREHOUSE);

        return warehouse;
    }


    public static String updateAccessPermission(String name, String type, String comment, String warehouse) {

        Hashtable<String,String> data = new Hashtable<String,String>();
        data.put(DEVICE_ID, name);
        data.put(PREMISSION_TYPE, type);
        data.put(COMMENT, comment);

        if(warehouse!=null) data.put(WAREHOUSE,warehouse);

        // Every row with this DEVICE_ID is updated with the attrs columns.
        String sql =  " WHERE DEVICE_ID='"+escapeSql(name)+"'";

        ConfigureAttr.updateTextFToDB("ACCESSPERMISSIONS", attrs, data,sql);

        // Returns the highest ID in the table, which need not be the updated row's id.
        sql = " SELECT MAX(ID) AS ID FROM ACCESSPERMISSIONS";

        Hashtable<String,String> dta = new Hashtable<String,String>();

        dta.put("ID",new String());

        UseDB.getInstance();
        UseDB.selectUnique(sql,dta);
        String recordId = dta.get("ID");

        return recordId;
    }

    /**
     * Maps a localized label to its stored constant; anything else, including a value already
     * stored, is returned unchanged. in must be non-null.
     */
    public static String encodeType (String in) {

        String allPermissionsS = PropNames.getS("bt_all_permissions");
        String subsystemPermissionsS = PropNames.getS("bt_susystem_permissions");
        String itemPermissionsS = PropNames.getS("bt_item_permissions");

        if(in.equals(allPermissionsS)) return ALL_PERMISSIONS;
        if(in.equals(subsystemPermissionsS)) return SUBSYSTEM_PERMISSIONS;
        if(in.equals(itemPermissionsS)) return ITEM_PEEMISSIONS;
        return in;
    }

    /**
     * Reverse of encodeType: a stored constant becomes its localized label, and other values pass
     * through.
     */
    public static String decodeType (String in){

        String allPermissionsS = PropNames.getS("bt_all_permissions");
        String subsystemPermissionsS = PropNames.getS("bt_susystem_permissions");
        String itemPermissionsS = PropNames.getS("bt_item_permissions");

        if(in.equals(ALL_PERMISSIONS)) return allPermissionsS;
        if(in.equals(SUBSYSTEM_PERMISSIONS)) return subsystemPermissionsS;
        if(in.equals(ITEM_PEEMISSIONS)) return itemPermissionsS;

        return in;
    }

}
