/*
 * Client-side proxy that forwards calls on the file-manager, server-control and login-listener
 * interfaces to a remote server object, through the RemoteRef that RemoteStub holds. A static
 * initializer decides once, for all instances, whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long). If it does, the initializer caches a
 * java.lang.reflect.Method for each remote method and sets useNewInvoke. Each public method then
 * takes one of two paths. The reflective path passes boxed arguments plus a fixed per-method long;
 * the other path opens a RemoteCall by index into the operations table, writes the arguments in
 * parameter order, invokes, reads the result and releases the call with done. Failures reach
 * callers only as RuntimeException, as a RemoteException subclass, or as UnexpectedException
 * wrapping any other checked exception.
 */
package hec.server;

import hec.admin.StatusObject;
import hec.csinterface.ControllableServer;
import hec.csinterface.ControllableServerListener;
import hec.csinterface.RmiFileManager;
import hec.csinterface.RmiLoginListener;
import hec.io.FileLock;
import hec.io.Identifier;
import hec.io.ProcessOutput;
import hec.lang.UserIdKey;
import hec.security.AclFile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.security.PublicKey;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * One stub instance serves as any of the three remote interfaces. Every method delegates to the
 * single inherited ref and keeps no per-call state in fields, so the only shared state is the
 * static table, the static flag and the static Method handles set up during class initialization.
 */
public final class RmiFileManagerImpl_Stub
    extends RemoteStub
    implements RmiFileManager, ControllableServer, RmiLoginListener, Remote {
    /**
     * Signature table for the index-based path: the int passed to newCall selects an entry here,
     * so inserting or reordering entries shifts every later index and would send calls to the
     * wrong method. Entries run by name and then by parameter list, 70 in all, indexed 0 to 69;
     * for example copyFile is 4, getLockedFiles is 27 and zipFiles is 69. A "[]" after the
     * parameter list marks an array return type, as in directoryListing, which returns String[].
     */
    private static final Operation[] operations = {
	new Operation("void addControllableServerListener(hec.csinterface.ControllableServerListener)"),
	new Operation("boolean copyDirectory(hec.io.Identifier, hec.io.Identifier)"),
	new Operation("boolean copyDirectory(hec.io.Identifier, hec.io.Identifier, boolean)"),
	new Operation("int copyDirectory(hec.io.Identifier, hec.io.Identifier, java.lang.String[])"),
	new Operation("boolean copyFile(hec.io.Identifier, hec.io.Identifier)"),
	new Operation("boolean deleteDirectory(java.lang.String)"),
	new Operation("boolean deleteFile(java.lang.String)"),
	new Operation("java.lang.String directoryListing(java.lang.String)[]"),
	new Operation("boolean exec(java.lang.String)"),
	new Operation("int execute(java.lang.String)"),
	new Operation("hec.io.ProcessOutput executeProcess(java.lang.String)"),
	new Operation("hec.io.ProcessOutput executeProcess(java.lang.String[])"),
	new Operation("boolean fileExists(hec.io.Identifier)"),
	new Operation("boolean fileExists(java.lang.String)"),
	new Operation("boolean filesEqual(java.lang.String, java.lang.String)"),
	new Operation("hec.security.AclFile getAclFile()"),
	new Operation("java.lang.String getAllFileNames(java.lang.String, java.lang.String)[]"),
	new Operation("byte getCompressedFileNamesAndInfo(java.lang.String, java.lang.String, java.lang.String[])[]"),
	new Operation("int getDebugLevel()"),
	new Operation("int getDebugLevel(java.lang.String)"),
	new Operation("java.lang.String getEditLockedBy(hec.io.Identifier)"),
	new Operation("java.util.Vector getFileWrappers()"),
	new Operation("java.util.Hashtable getFileWrappersTable()"),
	new Operation("java.util.Hashtable getJarVersions()"),
	new Operation("java.util.List getKnownLoggedInUsers()"),
	new Operation("int getLocked(java.lang.String, hec.io.Identifier)"),
	new Operation("java.lang.String getLockedBy(hec.io.Identifier)"),
	new Operation("java.util.List getLockedFiles(int)"),
	new Operation("java.util.Vector getLockers(hec.io.Identifier)"),
	new Operation("java.util.List getLoginServerUrlsRegisteredWith()"),
	new Operation("long getMemoryUsage()[]"),
	new Operation("java.security.PublicKey getPublicKey()"),
	new Operation("java.util.Vector getRemoteDriveIDList(java.lang.String)"),
	new Operation("java.util.Vector getRemoteFileIDList(java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("java.util.Vector getRemoteFileIDList(java.lang.String, java.lang.String, java.util.Vector)"),
	new Operation("java.util.Vector getRemoteFileIDList(java.lang.String, java.lang.String, java.util.Vector, boolean)"),
	new Operation("java.util.Vector getRemoteObjects()"),
	new Operation("java.util.Properties getServerProperties()"),
	new Operation("java.lang.String getServerProperty(java.lang.String)"),
	new Operation("java.lang.String getServerUrl()"),
	new Operation("hec.admin.StatusObject getStatusObject(int)"),
	new Operation("java.lang.String getStatusString(int)"),
	new Operation("boolean isAclServer()"),
	new Operation("boolean isAlive()"),
	new Operation("boolean isDirectory(java.lang.String)"),
	new Operation("boolean isPaused()"),
	new Operation("java.lang.String list(java.lang.String)[]"),
	new Operation("java.lang.String list(java.lang.String, java.lang.String)[]"),
	new Operation("boolean lockFile(hec.io.Identifier, hec.io.FileLock)"),
	new Operation("hec.io.Identifier newFile(java.lang.String, hec.io.Identifier)"),
	new Operation("hec.io.Identifier openAndLockFile(hec.io.Identifier, hec.io.FileLock)"),
	new Operation("hec.io.Identifier openFile(java.lang.String, hec.io.Identifier)"),
	new Operation("boolean reloadAclFile()"),
	new Operation("void removeControllableServerListener(hec.csinterface.ControllableServerListener)"),
	new Operation("boolean removeFile(java.lang.String, hec.io.Identifier)"),
	new Operation("boolean removeReference(hec.io.Identifier, java.lang.String)"),
	new Operation("hec.io.Identifier renameFile(java.lang.String, hec.io.Identifier, hec.io.Identifier)"),
	new Operation("void reregisterLoginListeners()"),
	new Operation("boolean setAclFile(hec.security.AclFile)"),
	new Operation("boolean setDebugLevel(int)"),
	new Operation("boolean setDebugLevel(java.lang.String, int)"),
	new Operation("boolean setPaused(boolean)"),
	new Operation("boolean shutdown(int, int)"),
	new Operation("java.lang.String threadStatus()[]"),
	new Operation("void unlockAll(java.lang.String)"),
	new Operation("boolean unlockFile(hec.io.Identifier, hec.io.FileLock)"),
	new Operation("java.util.List unzipFile(java.lang.String, java.lang.String)"),
	new Operation("void userLoggedIn(hec.lang.UserIdKey)"),
	new Operation("void userLoggedOut(hec.lang.UserIdKey)"),
	new Operation("hec.io.Identifier zipFiles(java.lang.String, boolean, java.lang.String, java.util.List, boolean)")
	    };
    
    /**
     * Interface hash for the index-based protocol. Each newCall in this class passes
     * 4482210167844944908L as a literal, the same value held here, so a change to one must be
     * matched in the other and on the receiving side.
     */
    private static final long interfaceHash = 4482210167844944908L;
    
    /**
     * RemoteStub is serializable, so stubs are passed between machines by serialization; this
     * fixes the stream class version so that both ends accept the same serialized form.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer and read at the top of every remote method to choose
     * a path. It ends up true only when the four-argument RemoteRef.invoke exists and every Method
     * lookup in the initializer succeeded.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles, one per remote overload, each looked up on the interface named in the
     * initializer. Every read of these fields sits inside an if on useNewInvoke, and that flag
     * stays true only when the whole try block finished, so no read can see a handle that was
     * never assigned.
     */
    private static java.lang.reflect.Method addControllableServerListenerMethod;
    private static java.lang.reflect.Method copyDirectoryMethod;
    private static java.lang.reflect.Method copyDirectoryWithFlagMethod;
    private static java.lang.reflect.Method copyDirectoryWithNamesMethod;
    private static java.lang.reflect.Method copyFileMethod;
    private static java.lang.reflect.Method deleteDirectoryMethod;
    private static java.lang.reflect.Method deleteFileMethod;
    private static java.lang.reflect.Method directoryListingMethod;
    private static java.lang.reflect.Method execMethod;
    private static java.lang.reflect.Method executeMethod;
    private static java.lang.reflect.Method executeProcessMethod;
    private static java.lang.reflect.Method executeProcessWithArgsMethod;
    private static java.lang.reflect.Method fileExistsMethod;
    private static java.lang.reflect.Method fileExistsByNameMethod;
    private static java.lang.reflect.Method filesEqualMethod;
    private static java.lang.reflect.Method getAclFileMethod;
    private static java.lang.reflect.Method getAllFileNamesMethod;
    private static java.lang.reflect.Method getCompressedFileNamesAndInfoMethod;
    private static java.lang.reflect.Method getDebugLevelMethod;
    private static java.lang.reflect.Method getDebugLevelByNameMethod;
    private static java.lang.reflect.Method getEditLockedByMethod;
    private static java.lang.reflect.Method getFileWrappersMethod;
    private static java.lang.reflect.Method getFileWrappersTableMethod;
    private static java.lang.reflect.Method getJarVersionsMethod;
    private static java.lang.reflect.Method getKnownLoggedInUsersMethod;
    private static java.lang.reflect.Method getLockedMethod;
    private static java.lang.reflect.Method getLockedByMethod;
    private static java.lang.reflect.Method getLockedFilesMethod;
    private static java.lang.reflect.Method getLockersMethod;
    private static java.lang.reflect.Method getLoginServerUrlsRegisteredWithMethod;
    private static java.lang.reflect.Method getMemoryUsageMethod;
    private static java.lang.reflect.Method getPublicKeyMethod;
    private static java.lang.reflect.Method getRemoteDriveIDListMethod;
    private static java.lang.reflect.Method getRemoteFileIDListMethod;
    private static java.lang.reflect.Method getRemoteFileIDListWithVectorMethod;
    private static java.lang.reflect.Method getRemoteFileIDListWithVectorAndFlagMethod;
    private static java.lang.reflect.Method getRemoteObjectsMethod;
    private static java.lang.reflect.Method getServerPropertiesMethod;
    private static java.lang.reflect.Method getServerPropertyMethod;
    private static java.lang.reflect.Method getServerUrlMethod;
    private static java.lang.reflect.Method getStatusObjectMethod;
    private static java.lang.reflect.Method getStatusStringMethod;
    private static java.lang.reflect.Method isAclServerMethod;
    private static java.lang.reflect.Method isAliveMethod;
    private static java.lang.reflect.Method isDirectoryMethod;
    private static java.lang.reflect.Method isPausedMethod;
    private static java.lang.reflect.Method listMethod;
    private static java.lang.reflect.Method listWithPatternMethod;
    private static java.lang.reflect.Method lockFileMethod;
    private static java.lang.reflect.Method newFileMethod;
    private static java.lang.reflect.Method openAndLockFileMethod;
    private static java.lang.reflect.Method openFileMethod;
    private static java.lang.reflect.Method reloadAclFileMethod;
    private static java.lang.reflect.Method removeControllableServerListenerMethod;
    private static java.lang.reflect.Method removeFileMethod;
    private static java.lang.reflect.Method removeReferenceMethod;
    private static java.lang.reflect.Method renameFileMethod;
    private static java.lang.reflect.Method reregisterLoginListenersMethod;
    private static java.lang.reflect.Method setAclFileMethod;
    private static java.lang.reflect.Method setDebugLevelMethod;
    private static java.lang.reflect.Method setDebugLevelByNameMethod;
    private static java.lang.reflect.Method setPausedMethod;
    private static java.lang.reflect.Method shutdownMethod;
    private static java.lang.reflect.Method threadStatusMethod;
    private static java.lang.reflect.Method unlockAllMethod;
    private static java.lang.reflect.Method unlockFileMethod;
    private static java.lang.reflect.Method unzipFileMethod;
    private static java.lang.reflect.Method userLoggedInMethod;
    private static java.lang.reflect.Method userLoggedOutMethod;
    private static java.lang.reflect.Method zipFilesMethod;
    /**
     * Class objects that the static initializer fills lazily through classForName. Each starts
     * null and is assigned on first use, so a name shared by many lookups, such as
     * java.lang.String or hec.io.Identifier, is resolved once and reused.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class controllableServerClass;
    static java.lang.Class controllableServerListenerClass;
    static java.lang.Class rmiFileManagerClass;
    static java.lang.Class identifierClass;
    static java.lang.Class stringArrayClass;
    static java.lang.Class stringClass;
    static java.lang.Class vectorClass;
    static java.lang.Class rmiLoginListenerClass;
    /**
     * Holds the class hec.csinterface.ServerCheck, on which isAlive is looked up; that type is not
     * among the interfaces this class names in its implements clause.
     */
    static java.lang.Class serverCheckClass;
    static java.lang.Class fileLockClass;
    static java.lang.Class aclFileClass;
    static java.lang.Class userIdKeyClass;
    static java.lang.Class listClass;
    
    // Uses the reflective RemoteRef.invoke when it exists; otherwise falls back to the operation-indexed calls.
    static {
	// Probes RemoteRef for invoke(Remote, Method, Object[], long). If that overload is absent,
	// getMethod throws NoSuchMethodException and control jumps to the catch, skipping every lookup
	// below. "[Ljava.lang.Object;" is the binary name of Object[], and Long.TYPE is the primitive
	// long.
	try {
		    (remoteRefClass != null ? remoteRefClass
				: (remoteRefClass
				   = classForName("java.rmi.server.RemoteRef")))
			.getMethod
			("invoke",
			 new Class[] { (remoteClass != null ? remoteClass
					: (remoteClass
					   = classForName("java.rmi.Remote"))),
					   (methodClass != null ? methodClass
					    : (methodClass
					       = classForName("java.lang.reflect.Method"))),
					   (objectArrayClass != null ? objectArrayClass
					    : (objectArrayClass
					       = classForName("[Ljava.lang.Object;"))),
					   Long.TYPE });
		    // Set before the per-method lookups rather than after. If any later getMethod throws,
		    // the catch resets the flag to false, so either all handles are usable or none of them
		    // is read.
		    RmiFileManagerImpl_Stub.useNewInvoke = true;
		// Each handle is looked up on the interface named beside it, with a parameter array that
		// must list the declared types exactly. Here the single parameter is
		// ControllableServerListener, taken from the shared cache field.
		RmiFileManagerImpl_Stub.addControllableServerListenerMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("addControllableServerListener",
			(new Class[]
			 { ((controllableServerListenerClass != null
			     ? controllableServerListenerClass
			     : (controllableServerListenerClass
				= classForName
				      ("hec.csinterface.ControllableServerListener")))) })));
		// The three copyDirectory overloads share their first two parameters and differ in the
		// third, so the Class array alone decides which overload is found; two Identifier entries
		// select the two-argument form that returns boolean.
		RmiFileManagerImpl_Stub.copyDirectoryMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			: (rmiFileManagerClass
			   = classForName("hec.csinterface.RmiFileManager")))
		       .getMethod
		       ("copyDirectory",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// Boolean.TYPE is the primitive boolean class and matches a boolean parameter.
		// Boolean.class would not match, getMethod would throw NoSuchMethodException, and the
		// whole class would fall back to the index-based path.
		RmiFileManagerImpl_Stub.copyDirectoryWithFlagMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("copyDirectory",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   Boolean.TYPE })));
		// "[Ljava.lang.String;" resolves to String[], the third parameter of the overload that
		// returns int instead of boolean.
		RmiFileManagerImpl_Stub.copyDirectoryWithNamesMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("copyDirectory",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((stringArrayClass != null ? stringArrayClass
			     : (stringArrayClass
				= classForName("[Ljava.lang.String;")))) })));
		// copyFile has the same two Identifier parameters as the first copyDirectory overload;
		// only the method name tells the two lookups apart.
		RmiFileManagerImpl_Stub.copyFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("copyFile",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// deleteDirectory and the next several lookups take a single String, reusing the cached
		// stringClass after the first resolution.
		RmiFileManagerImpl_Stub.deleteDirectoryMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("deleteDirectory",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// deleteFile has the same one-String shape as deleteDirectory; its handle must stay
		// separate, because the Method passed to ref.invoke identifies the target.
		RmiFileManagerImpl_Stub.deleteFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("deleteFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// directoryListing also takes one String; its String[] return type plays no part in
		// getMethod, which matches by name and parameters only.
		RmiFileManagerImpl_Stub.directoryListingMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("directoryListing",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// exec and execute below both take one String but return boolean and int respectively, so
		// the two handles cannot be swapped.
		RmiFileManagerImpl_Stub.execMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("exec",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// execute returns int; its reflective result arrives boxed as Integer in the method below.
		RmiFileManagerImpl_Stub.executeMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("execute",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// First executeProcess overload, keyed by a single String parameter.
		RmiFileManagerImpl_Stub.executeProcessMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("executeProcess",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// Second executeProcess overload with a String[] parameter. The two handles must stay
		// distinct, because ref.invoke takes the Method object as the identity of the overload
		// being called.
		RmiFileManagerImpl_Stub.executeProcessWithArgsMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("executeProcess",
			(new Class[]
			 { ((stringArrayClass != null ? stringArrayClass
			     : (stringArrayClass
				= classForName("[Ljava.lang.String;")))) })));
		// fileExists is overloaded by Identifier here and by String in the next lookup; the
		// parameter class alone separates them.
		RmiFileManagerImpl_Stub.fileExistsMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("fileExists",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// String form of fileExists, stored in fileExistsByNameMethod and used by the
		// fileExists(String) method below.
		RmiFileManagerImpl_Stub.fileExistsByNameMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("fileExists",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// filesEqual takes two Strings; the cached stringClass is used for both entries of the
		// parameter array.
		RmiFileManagerImpl_Stub.filesEqualMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("filesEqual",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// An empty Class array matches only the parameterless overload. getAclFile is looked up on
		// ControllableServer rather than RmiFileManager.
		RmiFileManagerImpl_Stub.getAclFileMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getAclFile", (new Class[] {  })));
		// getAllFileNames takes two Strings and returns String[] over the wire.
		RmiFileManagerImpl_Stub.getAllFileNamesMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getAllFileNames",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// getCompressedFileNamesAndInfo takes String, String and String[] in that order; the order
		// must match the declaration or getMethod fails.
		RmiFileManagerImpl_Stub.getCompressedFileNamesAndInfoMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getCompressedFileNamesAndInfo",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringArrayClass != null ? stringArrayClass
			     : (stringArrayClass = classForName("[Ljava.lang.String;")))) })));
		// Parameterless getDebugLevel; the String overload follows and is held in a separate
		// field.
		RmiFileManagerImpl_Stub.getDebugLevelMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getDebugLevel", (new Class[] {  })));
		// String overload of getDebugLevel, stored as getDebugLevelByNameMethod.
		RmiFileManagerImpl_Stub.getDebugLevelByNameMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("getDebugLevel",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// getEditLockedBy takes one Identifier and returns a String.
		RmiFileManagerImpl_Stub.getEditLockedByMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getEditLockedBy",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// getFileWrappers and getFileWrappersTable take no arguments and are resolved on
		// RmiFileManager.
		RmiFileManagerImpl_Stub.getFileWrappersMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			: (rmiFileManagerClass
			   = classForName("hec.csinterface.RmiFileManager")))
		       .getMethod
		       ("getFileWrappers", (new Class[] {  })));
		RmiFileManagerImpl_Stub.getFileWrappersTableMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			: (rmiFileManagerClass
			   = classForName("hec.csinterface.RmiFileManager")))
		       .getMethod
		       ("getFileWrappersTable", (new Class[] {  })));
		// getJarVersions, like most server-control calls here, is resolved on ControllableServer.
		RmiFileManagerImpl_Stub.getJarVersionsMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getJarVersions", (new Class[] {  })));
		RmiFileManagerImpl_Stub.getKnownLoggedInUsersMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getKnownLoggedInUsers", (new Class[] {  })));
		// getLocked takes a String followed by an Identifier; that same order is used later when
		// the arguments are written to the stream.
		RmiFileManagerImpl_Stub.getLockedMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getLocked",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		RmiFileManagerImpl_Stub.getLockedByMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getLockedBy",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// Integer.TYPE stands for the primitive int parameter of getLockedFiles.
		RmiFileManagerImpl_Stub.getLockedFilesMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getLockedFiles", (new Class[] { Integer.TYPE })));
		RmiFileManagerImpl_Stub.getLockersMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getLockers",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// Parameterless lookup on ControllableServer returning a List.
		RmiFileManagerImpl_Stub.getLoginServerUrlsRegisteredWithMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getLoginServerUrlsRegisteredWith", (new Class[] {  })));
		// getMemoryUsage has no parameters; its long[] return comes back as one serialized array.
		RmiFileManagerImpl_Stub.getMemoryUsageMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getMemoryUsage", (new Class[] {  })));
		// getPublicKey is parameterless and returns java.security.PublicKey.
		RmiFileManagerImpl_Stub.getPublicKeyMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getPublicKey", (new Class[] {  })));
		// getRemoteDriveIDList takes one String and returns a Vector.
		RmiFileManagerImpl_Stub.getRemoteDriveIDListMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getRemoteDriveIDList",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// The first of three getRemoteFileIDList overloads, with three String parameters.
		RmiFileManagerImpl_Stub.getRemoteFileIDListMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getRemoteFileIDList",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// Second overload: the third parameter is a Vector instead of a String, which is all that
		// tells it apart from the previous lookup.
		RmiFileManagerImpl_Stub.getRemoteFileIDListWithVectorMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getRemoteFileIDList",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((vectorClass != null ? vectorClass
			     : (vectorClass = classForName("java.util.Vector")))) })));
		// Third overload: the same as the previous one plus a trailing primitive boolean.
		RmiFileManagerImpl_Stub.getRemoteFileIDListWithVectorAndFlagMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("getRemoteFileIDList",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((vectorClass != null ? vectorClass
			     : (vectorClass = classForName("java.util.Vector")))),
			   Boolean.TYPE })));
		// getRemoteObjects takes no arguments and is found on RmiFileManager.
		RmiFileManagerImpl_Stub.getRemoteObjectsMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			: (rmiFileManagerClass
			   = classForName("hec.csinterface.RmiFileManager")))
		       .getMethod
		       ("getRemoteObjects", (new Class[] {  })));
		// getServerProperties and getServerProperty below share a prefix but differ in parameters
		// and return type.
		RmiFileManagerImpl_Stub.getServerPropertiesMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("getServerProperties", (new Class[] {  })));
		RmiFileManagerImpl_Stub.getServerPropertyMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("getServerProperty",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// getServerUrl is resolved on RmiLoginListener, not on the two other interfaces.
		RmiFileManagerImpl_Stub.getServerUrlMethod
		    = ((rmiLoginListenerClass != null ? rmiLoginListenerClass
			: (rmiLoginListenerClass
			   = classForName("hec.csinterface.RmiLoginListener")))
		       .getMethod
		       ("getServerUrl", (new Class[] {  })));
		// getStatusObject and getStatusString both take a single primitive int.
		RmiFileManagerImpl_Stub.getStatusObjectMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("getStatusObject", new Class[] { Integer.TYPE }));
		RmiFileManagerImpl_Stub.getStatusStringMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("getStatusString", new Class[] { Integer.TYPE }));
		// isAclServer is parameterless and found on ControllableServer.
		RmiFileManagerImpl_Stub.isAclServerMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("isAclServer", (new Class[] {  })));
		// isAlive is looked up on ServerCheck. If that class cannot be loaded, classForName throws
		// NoClassDefFoundError, which the catch for NoSuchMethodException does not handle, so
		// class initialization fails instead of falling back.
		RmiFileManagerImpl_Stub.isAliveMethod
		    = ((serverCheckClass != null ? serverCheckClass
			: (serverCheckClass
			   = classForName("hec.csinterface.ServerCheck")))
		       .getMethod
		       ("isAlive", (new Class[] {  })));
		// isDirectory takes one String and returns boolean.
		RmiFileManagerImpl_Stub.isDirectoryMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("isDirectory",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// isPaused has no parameters; its setter setPaused is looked up further down.
		RmiFileManagerImpl_Stub.isPausedMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("isPaused", (new Class[] {  })));
		// First list overload, with a single String.
		RmiFileManagerImpl_Stub.listMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("list",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// Second list overload, with two Strings, stored in listWithPatternMethod.
		RmiFileManagerImpl_Stub.listWithPatternMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("list",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// lockFile, openAndLockFile and unlockFile all take an Identifier followed by a FileLock.
		RmiFileManagerImpl_Stub.lockFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("lockFile",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((fileLockClass != null ? fileLockClass
			     : (fileLockClass
				= classForName("hec.io.FileLock")))) })));
		// newFile takes a String then an Identifier and returns an Identifier.
		RmiFileManagerImpl_Stub.newFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("newFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// openAndLockFile shares lockFile's parameter types but returns an Identifier instead of a
		// boolean.
		RmiFileManagerImpl_Stub.openAndLockFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("openAndLockFile",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((fileLockClass != null ? fileLockClass
			     : (fileLockClass
				= classForName("hec.io.FileLock")))) })));
		// openFile has the same parameter shape as newFile.
		RmiFileManagerImpl_Stub.openFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("openFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// reloadAclFile is parameterless on ControllableServer.
		RmiFileManagerImpl_Stub.reloadAclFileMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("reloadAclFile", (new Class[] {  })));
		// Counterpart of the addControllableServerListener lookup, with the same single listener
		// parameter.
		RmiFileManagerImpl_Stub.removeControllableServerListenerMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("removeControllableServerListener",
			(new Class[]
			 { ((controllableServerListenerClass != null
			     ? controllableServerListenerClass
			     : (controllableServerListenerClass
				= classForName
				      ("hec.csinterface.ControllableServerListener")))) })));
		// removeFile takes String then Identifier.
		RmiFileManagerImpl_Stub.removeFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("removeFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// removeReference takes Identifier then String, the reverse of removeFile; swapping the
		// array entries would not find the method.
		RmiFileManagerImpl_Stub.removeReferenceMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("removeReference",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// renameFile takes a String and two Identifiers, in that order.
		RmiFileManagerImpl_Stub.renameFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("renameFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))) })));
		// reregisterLoginListeners is parameterless and returns void.
		RmiFileManagerImpl_Stub.reregisterLoginListenersMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("reregisterLoginListeners", (new Class[] {  })));
		// setAclFile takes an AclFile, resolved through the cached aclFileClass.
		RmiFileManagerImpl_Stub.setAclFileMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("setAclFile",
			(new Class[]
			 { ((aclFileClass != null ? aclFileClass
			     : (aclFileClass
				= classForName("hec.security.AclFile")))) })));
		// int overload of setDebugLevel; the String-plus-int overload follows.
		RmiFileManagerImpl_Stub.setDebugLevelMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("setDebugLevel", new Class[] { Integer.TYPE }));
		// The parameter array mixes a cached class and a primitive type: String, then int.
		RmiFileManagerImpl_Stub.setDebugLevelByNameMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("setDebugLevel",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   Integer.TYPE })));
		// setPaused takes a primitive boolean.
		RmiFileManagerImpl_Stub.setPausedMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("setPaused", new Class[] { Boolean.TYPE }));
		// shutdown takes two primitive ints.
		RmiFileManagerImpl_Stub.shutdownMethod
		    = ((controllableServerClass != null ? controllableServerClass
			 : (controllableServerClass
			    = classForName("hec.csinterface.ControllableServer")))
			.getMethod
		       ("shutdown", new Class[] { Integer.TYPE, Integer.TYPE }));
		// threadStatus is parameterless and returns String[].
		RmiFileManagerImpl_Stub.threadStatusMethod
		    = ((controllableServerClass != null ? controllableServerClass
			: (controllableServerClass
			   = classForName("hec.csinterface.ControllableServer")))
		       .getMethod
		       ("threadStatus", (new Class[] {  })));
		// unlockAll takes one String and returns void.
		RmiFileManagerImpl_Stub.unlockAllMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("unlockAll",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// unlockFile uses the same Identifier and FileLock pair as lockFile.
		RmiFileManagerImpl_Stub.unlockFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("unlockFile",
			(new Class[]
			 { ((identifierClass != null ? identifierClass
			     : (identifierClass
				= classForName("hec.io.Identifier")))),
			   ((fileLockClass != null ? fileLockClass
			     : (fileLockClass
				= classForName("hec.io.FileLock")))) })));
		// unzipFile takes two Strings and returns a List.
		RmiFileManagerImpl_Stub.unzipFileMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("unzipFile",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))) })));
		// userLoggedIn and userLoggedOut are resolved on RmiLoginListener with a UserIdKey
		// parameter.
		RmiFileManagerImpl_Stub.userLoggedInMethod
		    = ((rmiLoginListenerClass != null ? rmiLoginListenerClass
			 : (rmiLoginListenerClass
			    = classForName("hec.csinterface.RmiLoginListener")))
			.getMethod
		       ("userLoggedIn",
			(new Class[]
			 { ((userIdKeyClass != null ? userIdKeyClass
			     : (userIdKeyClass
				= classForName("hec.lang.UserIdKey")))) })));
		// Same shape as userLoggedIn, stored in its own field.
		RmiFileManagerImpl_Stub.userLoggedOutMethod
		    = ((rmiLoginListenerClass != null ? rmiLoginListenerClass
			 : (rmiLoginListenerClass
			    = classForName("hec.csinterface.RmiLoginListener")))
			.getMethod
		       ("userLoggedOut",
			(new Class[]
			 { ((userIdKeyClass != null ? userIdKeyClass
			     : (userIdKeyClass
				= classForName("hec.lang.UserIdKey")))) })));
		// Last lookup: zipFiles mixes objects and primitives as String, boolean, String, List,
		// boolean. Reaching the end of this block leaves useNewInvoke true.
		RmiFileManagerImpl_Stub.zipFilesMethod
		    = ((rmiFileManagerClass != null ? rmiFileManagerClass
			 : (rmiFileManagerClass
			    = classForName("hec.csinterface.RmiFileManager")))
			.getMethod
		       ("zipFiles",
			(new Class[]
			 { ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   Boolean.TYPE,
			   ((stringClass != null ? stringClass
			     : (stringClass = classForName("java.lang.String")))),
			   ((listClass != null ? listClass
			     : (listClass = classForName("java.util.List")))),
			   Boolean.TYPE })));
	}
	catch (NoSuchMethodException e) {
	    // Reached when the four-argument invoke or any interface method is missing. Every remote
	    // method then uses newCall with its operations index, and the Method fields are never
	    // read.
	    RmiFileManagerImpl_Stub.useNewInvoke = false;
	}
    }
    
    /**
     * Leaves the inherited ref as the superclass's no-argument constructor sets it. Every method
     * below calls through ref, so a stub built this way works only once ref has been filled in, as
     * happens when a remote object's stub is deserialized.
     */
    public RmiFileManagerImpl_Stub() {
	
    }
    
    /**
     * Binds this stub to the given reference; every remote call on this instance goes through it.
     */
    public RmiFileManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Void remote call: the reflective result is discarded, and the index-based path never opens
     * an input stream because there is no value to read.
     */
    public void addControllableServerListener
	(ControllableServerListener listener) throws RemoteException {
	try {
	    // This test of the static flag opens every remote method in the class; both branches must
	    // send the same arguments in the same order.
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { listener };
		// The long is the per-method value that the reflective RemoteRef.invoke takes with the
		// Method. Each overload has its own fixed constant, and it must not be copied between
		// methods.
		ref.invoke(this, RmiFileManagerImpl_Stub.addControllableServerListenerMethod,
			   objects, -2746086668550389971L);
	    } else {
		// Index 0 picks "void addControllableServerListener(...)" from operations.
		RemoteCall remoteCall = ref.newCall(this,
						    RmiFileManagerImpl_Stub.operations, 0,
						    4482210167844944908L);
		try {
		    ObjectOutput objectoutput = remoteCall.getOutputStream();
		    // The listener is the only argument, written as a single object.
		    objectoutput.writeObject(listener);
		} catch (IOException ioexception) {
		    // MarshalException is a RemoteException, so it passes unchanged through the
		    // RemoteException catch below rather than being wrapped.
		    throw new MarshalException("error marshalling arguments",
					       ioexception);
		}
		// For a void call, done is called right after invoke returns normally, with nothing read
		// in between.
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    // RuntimeException is rethrown ahead of the broad Exception catch so that it reaches the
	    // caller unwrapped.
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    // Remote failures, including MarshalException and UnmarshalException, leave with their
	    // original type.
	    throw remoteexception;
	} catch (Exception exception) {
	    // RemoteRef.invoke is declared to throw Exception. Any checked exception that is not a
	    // RemoteException ends up here and is wrapped, so the method still declares only
	    // RemoteException.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * Resolves a class by name for the static initializer. ClassNotFoundException becomes
     * NoClassDefFoundError, which keeps the message but not the cause; being an Error, it is not
     * caught by the initializer and fails class initialization.
     */
    static java.lang.Class classForName(java.lang.String string) {
	try {
	    return java.lang.Class.forName(string);
	} catch (java.lang.ClassNotFoundException classnotfoundexception) {
	    throw new java.lang.NoClassDefFoundError(classnotfoundexception
							 .getMessage());
	}
    }
    
    /**
     * Returns the server's boolean answer. The reflective path unboxes it, while the index-based
     * path opens operation 1, writes source then destination, and reads a primitive boolean.
     */
    public boolean copyDirectory(Identifier source, Identifier destination)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { source, destination };
		// The reflective invoke returns primitive results boxed, so the cast to Boolean and
		// booleanValue() recover the value.
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.copyDirectoryMethod, objects,
			  366626688626071639L))
			.booleanValue());
	    }
	    // Reached only when useNewInvoke is false; index 1 is "boolean
	    // copyDirectory(hec.io.Identifier, hec.io.Identifier)".
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 1,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		// Arguments go out in parameter order and are read back in that order, so swapping these
		// two writes would swap source and destination.
		objectoutput.writeObject(source);
		objectoutput.writeObject(destination);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    // Sends the call and waits for the reply; an exception thrown on the server surfaces from
	    // this call, before any result is read.
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		// readBoolean matches the primitive boolean return; reading an object here would misread
		// the reply stream.
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		// done is in a finally block, so the call is released even when reading the result throws.
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Overload with a trailing flag, sent as operation 2. The flag is boxed on the reflective path
     * and written raw on the other.
     */
    public boolean copyDirectory(Identifier source, Identifier destination,
				 boolean bool) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects
		    = { source, destination, bool ? Boolean.TRUE : Boolean.FALSE };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.copyDirectoryWithFlagMethod,
			  objects, -7369056874686584781L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 2,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(source);
		objectoutput.writeObject(destination);
		// The flag follows the two objects as a raw boolean, matching the primitive third
		// parameter of operations[2].
		objectoutput.writeBoolean(bool);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Overload that sends a String[] as its third argument and gets an int back, using operation
     * 3.
     */
    public int copyDirectory(Identifier source, Identifier destination,
			     String[] strings) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { source, destination, strings };
		// An int result arrives boxed as Integer on the reflective path and is unboxed with
		// intValue().
		return (((Integer)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.copyDirectoryWithNamesMethod,
			  objects, 2753844108536122286L))
			.intValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 3,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(source);
		objectoutput.writeObject(destination);
		// The String[] is written as one object. writeObject sends a null array as null, so no
		// special case is needed here.
		objectoutput.writeObject(strings);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    int i;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		// readInt matches the primitive int return of operations[3].
		i = objectinput.readInt();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Operation 4. It uses the same two-Identifier shape and boolean return as the first
     * copyDirectory overload, but a different index and a different reflective constant.
     */
    public boolean copyFile(Identifier source, Identifier destination)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { source, destination };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.copyFileMethod, objects,
			  -5676213378835130820L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 4,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(source);
		objectoutput.writeObject(destination);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String argument and a boolean reply, sent as operation 5.
     */
    public boolean deleteDirectory(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.deleteDirectoryMethod, objects,
			  2718681197491282323L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 5,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same one-String, boolean-reply shape as deleteDirectory, sent as operation 6.
     */
    public boolean deleteFile(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.deleteFileMethod,
			  objects, -384689494964042829L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 6,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Returns a String[] read as one serialized object, using operation 7.
     */
    public String[] directoryListing(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (String[])
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.directoryListingMethod),
			    objects, -8475956126353157392L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 7,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String[] strings;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		// readObject returns Object, so the result is cast. A reply of another type would throw
		// ClassCastException, which leaves through the RuntimeException catch unwrapped.
		strings = (String[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return strings;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String argument and a boolean reply, sent as operation 8.
     */
    public boolean exec(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.execMethod, objects,
			  2739834709957017623L))
			.booleanValue());
	    }
	    RemoteCall remoteCall
		= ref.newCall(this,
			      RmiFileManagerImpl_Stub.operations, 8,
			      4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String argument and an int reply, sent as operation 9. Only the return type separates
     * its stream handling from exec.
     */
    public int execute(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Integer)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.executeMethod, objects,
			  -5568560589264458990L))
			.intValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 9,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    int i;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Returns a ProcessOutput object deserialized from the reply, using operation 10.
     */
    public ProcessOutput executeProcess(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return ((ProcessOutput)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.executeProcessMethod, objects,
			 4721349134644921331L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 10,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    ProcessOutput processoutput;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		processoutput = ((ProcessOutput) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return processoutput;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The String[] overload is sent as operation 11; the array travels as one serialized object.
     */
    public ProcessOutput executeProcess(String[] strings)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { strings };
		return ((ProcessOutput)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.executeProcessWithArgsMethod,
			 objects, 7555967007139410760L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 11,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(strings);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    ProcessOutput processoutput;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		processoutput = ((ProcessOutput) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return processoutput;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Identifier form of fileExists, sent as operation 12.
     */
    public boolean fileExists(Identifier identifier) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.fileExistsMethod, objects,
			  7710437683575449153L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 12,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String form of fileExists, sent as operation 13. It uses a separate Method handle and
     * reflective constant from the Identifier form.
     */
    public boolean fileExists(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.fileExistsByNameMethod, objects,
			  -5391366246183725445L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 13,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two Strings are written in parameter order, and a boolean reply comes back from operation
     * 14.
     */
    public boolean filesEqual(String string, String otherString)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.filesEqualMethod, objects,
			  5533619917409606544L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 14,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning an AclFile object from operation 15.
     */
    public AclFile getAclFile() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		// A parameterless reflective call passes null instead of an empty array, and the
		// index-based path below skips getOutputStream because there is nothing to write.
		Object[] objects = null;
		return ((AclFile)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getAclFileMethod, objects,
			 -5492884393481386347L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 15,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    AclFile aclfile;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		aclfile = ((AclFile) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return aclfile;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two Strings in and a String[] out, sent as operation 16.
     */
    public String[] getAllFileNames(String string, String otherString)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString };
		return (String[])
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getAllFileNamesMethod),
			    objects, 3589104250747346475L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 16,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String[] strings;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		strings = (String[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return strings;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends two Strings and a String[], and gets back a byte[] read as one serialized array
     * object, using operation 17.
     */
    public byte[] getCompressedFileNamesAndInfo
	(String string, String otherString, String[] strings)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString, strings };
		return ((byte[])
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getCompressedFileNamesAndInfoMethod,
			 objects, 8671567092908960039L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 17,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
		objectoutput.writeObject(strings);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    byte[] bytes;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bytes = (byte[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bytes;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Parameterless int query sent as operation 18; only the parameter list separates it from the
     * next method.
     */
    public int getDebugLevel() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (((Integer)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.getDebugLevelMethod, objects,
			  8250172403747277032L))
			.intValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 18,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    int i;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String overload sent as operation 19. The argument is written as an object and the int reply
     * is read with readInt.
     */
    public int getDebugLevel(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Integer)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.getDebugLevelByNameMethod,
			  objects, 7173669320384365130L))
			.intValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 19,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    int i;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends one Identifier and receives a String, which may be null if the server returns null,
     * using operation 20.
     */
    public String getEditLockedBy(Identifier identifier) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier };
		return (String)
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.getEditLockedByMethod,
			    objects, 8091687224107635211L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 20,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String string;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		string = (String) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return string;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a Vector, using operation 21.
     */
    public Vector getFileWrappers() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return ((Vector)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getFileWrappersMethod, objects,
			 -1484010518855506474L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 21,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    Vector vector;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		vector = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return vector;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a Hashtable, using operation 22.
     */
    public Hashtable getFileWrappersTable() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (Hashtable)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub
				 .getFileWrappersTableMethod),
			    objects, 8204899049200358890L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 22,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    Hashtable hashtable;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		hashtable = (Hashtable) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return hashtable;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Also returns a Hashtable, but through operation 23 and its own reflective constant.
     */
    public Hashtable getJarVersions() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (Hashtable)
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.getJarVersionsMethod,
			    objects, -7921678003107299776L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 23,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    Hashtable hashtable;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		hashtable = (Hashtable) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return hashtable;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a List, using operation 24.
     */
    public List getKnownLoggedInUsers() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (List)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub
				 .getKnownLoggedInUsersMethod),
			    objects, -3075300869723418277L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 24,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    List list;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		list = (List) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return list;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String then Identifier in, int out, using operation 25; the write order below follows the
     * parameter order.
     */
    public int getLocked(String string, Identifier identifier)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, identifier };
		return (((Integer)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.getLockedMethod, objects,
			  -671375556342934110L))
			.intValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 25,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    int i;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return i;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends one Identifier and receives a String, using operation 26.
     */
    public String getLockedBy(Identifier identifier) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier };
		return (String)
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.getLockedByMethod, objects,
			    731332980809915923L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 26,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String string;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		string = (String) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return string;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The int argument is boxed with new Integer for the reflective path and written with writeInt
     * for operation 27. The reply is a List.
     */
    public List getLockedFiles(int i) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { new Integer(i) };
		return (List)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getLockedFilesMethod),
			    objects, 2545484318841749168L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 27,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeInt(i);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    List list;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		list = (List) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return list;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends one Identifier and receives a Vector, using operation 28.
     */
    public Vector getLockers(Identifier identifier) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier };
		return ((Vector)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getLockersMethod, objects,
			 -6092013527412813782L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 28,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Vector vector;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		vector = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return vector;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a List, using operation 29.
     */
    public List getLoginServerUrlsRegisteredWith() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (List)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub
				 .getLoginServerUrlsRegisteredWithMethod),
			    objects, 9004423816230699697L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 29,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    List list;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		list = (List) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return list;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Receives a long[] as one serialized array object, using operation 30.
     */
    public long[] getMemoryUsage() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (long[])
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.getMemoryUsageMethod,
			    objects, -4044437875052657314L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 30,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    long[] usage;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		usage = (long[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return usage;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Receives a java.security.PublicKey deserialized from the reply, using operation 31.
     */
    public PublicKey getPublicKey() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return ((PublicKey)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getPublicKeyMethod, objects,
			 8742538979109225578L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 31,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    PublicKey publickey;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		publickey = ((PublicKey) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return publickey;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String in and a Vector out, using operation 32.
     */
    public Vector getRemoteDriveIDList(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return ((Vector)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getRemoteDriveIDListMethod,
			 objects, 818815311669077907L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 32,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Vector vector;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		vector = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return vector;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Three Strings in, written in parameter order, and a Vector out, using operation 33.
     */
    public Vector getRemoteFileIDList(String string, String otherString,
				      String thirdString) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString, thirdString };
		return ((Vector)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getRemoteFileIDListMethod,
			 objects, 3903895663090815372L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 33,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
		objectoutput.writeObject(thirdString);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Vector vector;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		vector = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return vector;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The third argument is a Vector written as one object, using operation 34. The result goes
     * into a separate local so it does not shadow that parameter.
     */
    public Vector getRemoteFileIDList(String string, String otherString,
				      Vector vector) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString, vector };
		return ((Vector)
			ref.invoke
			(this,
			 (RmiFileManagerImpl_Stub
			      .getRemoteFileIDListWithVectorMethod),
			 objects, -8874918388199135379L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 34,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
		objectoutput.writeObject(vector);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Vector result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Like the previous overload plus a trailing primitive flag, using operation 35.
     */
    public Vector getRemoteFileIDList(String string, String otherString,
				      Vector vector, boolean bool)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		// The flag is boxed last, matching the Boolean.TYPE entry at the end of the looked-up
		// parameter list.
		Object[] objects
		    = { string, otherString, vector,
			bool ? Boolean.TRUE : Boolean.FALSE };
		return ((Vector)
			ref.invoke
			(this,
			 (RmiFileManagerImpl_Stub
			      .getRemoteFileIDListWithVectorAndFlagMethod),
			 objects, -3039113803837347970L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 35,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
		objectoutput.writeObject(vector);
		// The raw boolean must come after the Vector to match the order in which operations[35] is
		// read.
		objectoutput.writeBoolean(bool);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Vector result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a Vector, using operation 36.
     */
    public Vector getRemoteObjects() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return ((Vector)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.getRemoteObjectsMethod, objects,
			 6423405263739833996L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 36,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    Vector vector;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		vector = ((Vector) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return vector;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning a Properties object, using operation 37.
     */
    public Properties getServerProperties() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (Properties)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getServerPropertiesMethod),
			    objects, -6969536935705590899L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 37,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    Properties properties;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		properties = (Properties) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return properties;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String in and a String value out, using operation 38.
     */
    public String getServerProperty(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (String)
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.getServerPropertyMethod,
			    objects, 3501803846070328126L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 38,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String value;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		value = (String) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return value;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call, operation 39, whose Method handle comes from RmiLoginListener.
     */
    public String getServerUrl() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (String)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getServerUrlMethod),
			    objects, 1158322634334558953L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 39,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    String string;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		string = (String) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return string;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The int is boxed for the reflective path and written with writeInt for operation 40. A
     * StatusObject comes back.
     */
    public StatusObject getStatusObject(int i) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { new Integer(i) };
		return (StatusObject)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getStatusObjectMethod),
			    objects, 6961844675339724129L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 40,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeInt(i);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    StatusObject statusobject;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		statusobject = ((StatusObject) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return statusobject;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same int argument handling as getStatusObject, but the reply is a String from operation 41.
     */
    public String getStatusString(int i) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { new Integer(i) };
		return (String)
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.getStatusStringMethod),
			    objects, 5205878414213663533L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 41,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeInt(i);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String string;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		string = (String) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return string;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument boolean query, operation 42.
     */
    public boolean isAclServer() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.isAclServerMethod, objects,
			  -4615861297890971362L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 42,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument boolean query, operation 43, whose Method handle comes from ServerCheck.
     */
    public boolean isAlive() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.isAliveMethod, objects,
			  -7806089699036536482L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 43,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One String in and a boolean out, using operation 44.
     */
    public boolean isDirectory(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.isDirectoryMethod, objects,
			  -2968980192133615595L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 44,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument boolean query, operation 45, paired with setPaused at operation 61.
     */
    public boolean isPaused() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.isPausedMethod, objects,
			  12451020149590437L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 45,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * One-String overload returning String[], using operation 46.
     */
    public String[] list(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		return (String[])
			   ref.invoke
			   (this, (RmiFileManagerImpl_Stub.listMethod), objects,
			    -6602527087915450038L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 46,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String[] strings;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		strings = (String[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return strings;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two-String overload returning String[], using operation 47, with its own Method handle.
     */
    public String[] list(String string, String otherString)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString };
		return (String[])
			   ref.invoke
			   (this,
			    (RmiFileManagerImpl_Stub.listWithPatternMethod),
			    objects, -1012913575507064581L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 47,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    String[] strings;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		strings = (String[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return strings;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Identifier then FileLock are written in that order, and the boolean reply comes from
     * operation 48.
     */
    public boolean lockFile(Identifier identifier, FileLock lock)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier, lock };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.lockFileMethod, objects,
			  6287123633738287524L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 48,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
		objectoutput.writeObject(lock);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String then Identifier in, an Identifier out, using operation 49.
     */
    public Identifier newFile(String string, Identifier identifier)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, identifier };
		return ((Identifier)
			ref.invoke
			(this, RmiFileManagerImpl_Stub.newFileMethod, objects,
			 -5668214729064388059L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 49,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Identifier result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Identifier) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same arguments as lockFile, but the reply is an Identifier from operation 50.
     */
    public Identifier openAndLockFile(Identifier identifier,
				      FileLock lock)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier, lock };
		return ((Identifier)
			ref.invoke
			(this,
			 RmiFileManagerImpl_Stub.openAndLockFileMethod, objects,
			 1229038069661589580L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 50,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
		objectoutput.writeObject(lock);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Identifier result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Identifier) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String then Identifier in, an Identifier out, using operation 51.
     */
    public Identifier openFile(String string, Identifier identifier)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, identifier };
		return ((Identifier)
			ref.invoke
			(this, RmiFileManagerImpl_Stub.openFileMethod, objects,
			 -5558650362786078353L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 51,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Identifier result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Identifier) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument boolean call, operation 52.
     */
    public boolean reloadAclFile() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.reloadAclFileMethod, objects,
			  -7524683405665539593L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 52,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Void counterpart of addControllableServerListener, sent as operation 53, with done called
     * directly after invoke.
     */
    public void removeControllableServerListener
	(ControllableServerListener listener) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { listener };
		ref.invoke(this, RmiFileManagerImpl_Stub
				     .removeControllableServerListenerMethod,
			   objects, 8327014607429312886L);
	    } else {
		RemoteCall remoteCall
		    = ref.newCall(this,
				  RmiFileManagerImpl_Stub.operations, 53,
				  4482210167844944908L);
		try {
		    ObjectOutput objectoutput
			= remoteCall.getOutputStream();
		    objectoutput.writeObject(listener);
		} catch (IOException ioexception) {
		    throw new MarshalException("error marshalling arguments",
					       ioexception);
		}
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * String then Identifier in, a boolean out, using operation 54.
     */
    public boolean removeFile(String string, Identifier identifier)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, identifier };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.removeFileMethod, objects,
			  6133201270662689601L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 54,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(identifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Identifier then String in, the reverse order of removeFile, using operation 55; the writes
     * below follow that order.
     */
    public boolean removeReference(Identifier identifier, String string)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier, string };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.removeReferenceMethod,
			  objects, 5192411756124995257L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 55,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
		objectoutput.writeObject(string);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Three arguments go out in parameter order, and an Identifier comes back from operation 56.
     */
    public Identifier renameFile(String string, Identifier identifier,
				 Identifier otherIdentifier) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, identifier, otherIdentifier };
		return ((Identifier)
			ref.invoke
			(this, RmiFileManagerImpl_Stub.renameFileMethod,
			 objects, 2411750905504464628L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 56,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(identifier);
		objectoutput.writeObject(otherIdentifier);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Identifier result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = ((Identifier) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument void call, operation 57. Neither stream is opened, so invoke is followed
     * directly by done.
     */
    public void reregisterLoginListeners() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		ref.invoke(this, RmiFileManagerImpl_Stub
				     .reregisterLoginListenersMethod,
			   objects, -4822061192761004034L);
	    } else {
		RemoteCall remoteCall
		    = ref.newCall(this,
				  RmiFileManagerImpl_Stub.operations, 57,
				  4482210167844944908L);
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * Sends an AclFile object and receives a boolean, using operation 58.
     */
    public boolean setAclFile(AclFile aclFile) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { aclFile };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.setAclFileMethod,
			  objects, -6072259021048065860L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 58,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(aclFile);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The int is boxed for the reflective path and written raw for operation 59.
     */
    public boolean setDebugLevel(int i) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { new Integer(i) };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.setDebugLevelMethod,
			  objects, 7668487797275555866L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 59,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeInt(i);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * String then int, operation 60. The String is written as an object and the int with writeInt,
     * in that order.
     */
    public boolean setDebugLevel(String string, int i)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, new Integer(i) };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.setDebugLevelByNameMethod,
			  objects, 5283976113722830751L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 60,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeInt(i);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The flag is boxed on the reflective path and written raw for operation 61. The reply goes
     * into a separate local so it does not reuse the parameter name.
     */
    public boolean setPaused(boolean bool) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { bool ? Boolean.TRUE : Boolean.FALSE };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.setPausedMethod,
			  objects, -8801639754562251130L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 61,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeBoolean(bool);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean result;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		result = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two ints are boxed in order for the reflective path and written in order for operation 62;
     * swapping them would swap the two values the server receives.
     */
    public boolean shutdown(int i, int j) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects
		    = { new Integer(i), new Integer(j) };
		return (((Boolean)
			 ref.invoke
			 (this, RmiFileManagerImpl_Stub.shutdownMethod, objects,
			  -3356363105831041926L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 62,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeInt(i);
		objectoutput.writeInt(j);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * No-argument call returning String[], using operation 63.
     */
    public String[] threadStatus() throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = null;
		return (String[])
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.threadStatusMethod,
			    objects, 4688199014606177446L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 63,
						4482210167844944908L);
	    ref.invoke(remoteCall);
	    String[] strings;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		strings = (String[]) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return strings;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Void call with one String, operation 64.
     */
    public void unlockAll(String string) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string };
		ref.invoke(this,
			   RmiFileManagerImpl_Stub.unlockAllMethod, objects,
			   -1491679979336171169L);
	    } else {
		RemoteCall remoteCall
		    = ref.newCall(this,
				  RmiFileManagerImpl_Stub.operations, 64,
				  4482210167844944908L);
		try {
		    ObjectOutput objectoutput
			= remoteCall.getOutputStream();
		    objectoutput.writeObject(string);
		} catch (IOException ioexception) {
		    throw new MarshalException("error marshalling arguments",
					       ioexception);
		}
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * Identifier then FileLock in, a boolean out, using operation 65, mirroring lockFile.
     */
    public boolean unlockFile(Identifier identifier, FileLock lock)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { identifier, lock };
		return (((Boolean)
			 ref.invoke
			 (this,
			  RmiFileManagerImpl_Stub.unlockFileMethod, objects,
			  -8084233870560912872L))
			.booleanValue());
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 65,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(identifier);
		objectoutput.writeObject(lock);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    boolean bool;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		bool = objectinput.readBoolean();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Two Strings in and a List out, using operation 66.
     */
    public List unzipFile(String string, String otherString)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { string, otherString };
		return (List)
			   ref.invoke
			   (this,
			    RmiFileManagerImpl_Stub.unzipFileMethod, objects,
			    2139813014654848523L);
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 66,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		objectoutput.writeObject(string);
		objectoutput.writeObject(otherString);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    List list;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		list = (List) objectinput.readObject();
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return list;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Void call sending a UserIdKey, operation 67; its Method handle comes from RmiLoginListener.
     */
    public void userLoggedIn(UserIdKey key) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { key };
		ref.invoke(this,
			   RmiFileManagerImpl_Stub.userLoggedInMethod, objects,
			   7677911128908295858L);
	    } else {
		RemoteCall remoteCall
		    = ref.newCall(this,
				  RmiFileManagerImpl_Stub.operations, 67,
				  4482210167844944908L);
		try {
		    ObjectOutput objectoutput
			= remoteCall.getOutputStream();
		    objectoutput.writeObject(key);
		} catch (IOException ioexception) {
		    throw new MarshalException("error marshalling arguments",
					       ioexception);
		}
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * Same shape as userLoggedIn, sent as operation 68 with its own reflective constant.
     */
    public void userLoggedOut(UserIdKey key) throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		Object[] objects = { key };
		ref.invoke(this,
			   RmiFileManagerImpl_Stub.userLoggedOutMethod,
			   objects, 4178263427813774332L);
	    } else {
		RemoteCall remoteCall
		    = ref.newCall(this,
				  RmiFileManagerImpl_Stub.operations, 68,
				  4482210167844944908L);
		try {
		    ObjectOutput objectoutput
			= remoteCall.getOutputStream();
		    objectoutput.writeObject(key);
		} catch (IOException ioexception) {
		    throw new MarshalException("error marshalling arguments",
					       ioexception);
		}
		ref.invoke(remoteCall);
		ref.done(remoteCall);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
	return;
    }
    
    /**
     * Five mixed arguments and an Identifier result, using operation 69, the last entry in
     * operations.
     */
    public Identifier zipFiles(String string, boolean bool, String otherString,
			       List list, boolean otherBool)
	throws RemoteException {
	try {
	    if (RmiFileManagerImpl_Stub.useNewInvoke) {
		// Both flags are boxed in their parameter positions, second and fifth, matching the
		// Boolean.TYPE entries of the zipFiles lookup.
		Object[] objects
		    = { string, bool ? Boolean.TRUE : Boolean.FALSE, otherString,
			list,
			otherBool ? Boolean.TRUE : Boolean.FALSE };
		return ((Identifier)
			ref.invoke
			(this, RmiFileManagerImpl_Stub.zipFilesMethod, objects,
			 5978404671934014725L));
	    }
	    RemoteCall remoteCall = ref.newCall(this,
						RmiFileManagerImpl_Stub.operations, 69,
						4482210167844944908L);
	    try {
		ObjectOutput objectoutput = remoteCall.getOutputStream();
		// Objects go out with writeObject and flags with writeBoolean, alternating exactly as the
		// parameters are declared, since the receiving side reads them back in this sequence.
		objectoutput.writeObject(string);
		objectoutput.writeBoolean(bool);
		objectoutput.writeObject(otherString);
		objectoutput.writeObject(list);
		objectoutput.writeBoolean(otherBool);
	    } catch (IOException ioexception) {
		throw new MarshalException("error marshalling arguments",
					   ioexception);
	    }
	    ref.invoke(remoteCall);
	    Identifier identifier;
	    try {
		ObjectInput objectinput = remoteCall.getInputStream();
		identifier = ((Identifier) objectinput.readObject());
	    } catch (IOException ioexception) {
		throw new UnmarshalException("error unmarshalling return",
					     ioexception);
	    } catch (java.lang.ClassNotFoundException classnotfoundexception) {
		throw new UnmarshalException("error unmarshalling return",
					     classnotfoundexception);
	    } finally {
		ref.done(remoteCall);
	    }
	    return identifier;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
}
