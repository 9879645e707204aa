package hec.db;

import hec.data.tx.DescriptionTx;
import hec.security.UserGroupList;

import java.util.List;

/**
 * User and privilege access. It checks write, create, read and write permissions on time series,
 * and handles the user office. It creates, deletes, locks and unlocks users, and manages privilege
 * group membership per office. getUserOfficeData fills the two arrays passed by the caller, so
 * they must be allocated first. Every call can fail with DbIoException.
 */
public interface SecurityDao extends DataAccessObject
{
    /**
     *
     * @param password String
     * @throws DbIoException
     */
    public void password(String password) throws DbIoException;

    /**
     *
     * @return boolean
     * @throws DbIoException
     */
    public boolean canWrite() throws DbIoException;

    /**
     *
     * @return boolean
     * @throws DbIoException
     */
    public boolean canCreateTimeSeries() throws DbIoException;

    /**
     *
     * @param description DescriptionTx
     * @return boolean
     * @throws DbIoException
     */
    public boolean canReadTimeSeries(DescriptionTx description) throws DbIoException;

    /**
     *
     * @param description DescriptionTx
     * @return boolean
     * @throws DbIoException
     */
    public boolean canWriteTimeSeries(DescriptionTx description) throws DbIoException;

    /**
     *
     * @return String
     * @throws DbIoException
     */
    public String getUserOfficeId() throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @throws DbIoException
     */
    public void setUserOfficeId( String userName, String officeId) throws DbIoException;

    /**
     *
     * @param officeIds String[]
     * @param officeNames String[]
     * @throws DbIoException
     */
    public void getUserOfficeData(String[] officeIds, String[] officeNames) throws DbIoException;

    /**
     *
     * @param userName String
     * @param groups List<String>
     * @param password String
     * @throws DbIoException
     */
    public void createUser(String userName, List<String> groups, String password) throws DbIoException;

    /**
     *
     * @param userName String
     * @throws DbIoException
     */
    public void deleteUser(String userName) throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @throws DbIoException
     */
    public void lockUser(String userName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @throws DbIoException
     */
    public void unlockUser(String userName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param groupName String
     * @param officeId String
     * @throws DbIoException
     */
    public void addUserToGroup(String userName, String groupName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param groupName String
     * @param officeId String
     * @throws DbIoException
     */
    public void removeUserFromGroup(String userName, String groupName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @return UserGroupList
     * @throws DbIoException
     */
    public UserGroupList getUserPrivilegeGroups(String userName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @return UserGroupList
     * @throws DbIoException
     */
    public UserGroupList getAssignedUserPrivilegeGroups(String userName, String officeId) throws DbIoException;

    /**
     *
     * @param userName String
     * @param officeId String
     * @return String
     * @throws DbIoException
     */
    public String getUserState(String userName, String officeId) throws DbIoException;

    /**
     *
     * @param officeId String
     * @param groups UserGroupList
     * @throws DbIoException
     */
    public void storePrivilegeGroups(String officeId, UserGroupList groups) throws DbIoException;

    /**
     *
     * @return String
     * @throws DbIoException
     */
    public String getDbOfficeId() throws DbIoException;

    /**
     *
     * @return String
     * @throws DbIoException
     */
    public String getDbOfficeName() throws DbIoException;

}
