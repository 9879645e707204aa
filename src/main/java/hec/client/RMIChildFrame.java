package hec.client;

import hec.csinterface.RmiApp;
import hec.io.Identifier;
import hec.ras.RasRmiWorkspace;
import hec.rss.RssData;

import java.io.Serializable;

import rma.awt.RMAFrame;

import wcds.cavi.CaviRmiWorkspace;

/**
 * Abstract class for RMI frames
 */
public abstract class RMIChildFrame extends RMAFrame implements Serializable
{
	/** The parent <code>ClientApp</code> */
	protected ClientApp _localObject;
	/** The RMI interface to the RSS data */
	protected RssData _rssData;
	/** The identifier for the current view */
	protected Identifier _id;
	
	/** The RMI interface to the CAVI3D data */
	protected CaviRmiWorkspace _caviData;
	/** The RMI interface to the ras data */
	protected RasRmiWorkspace _rasData;

	/** The RMI data for the RSS Operation */
	protected RmiApp _rssObj;
	
	/** The RMI data for the CAVI Operation */
	protected RmiApp _caviObj;
	
	/** The RMI data for the RAS Operation */
	protected RmiApp _rasObj;
	
	/**
	 * Stays null until setWorkspace is called.
	 */
	protected ClientWorkspace _Workspace = null;
	
	public void setWorkspace(ClientWorkspace Wsp)
	{
		_Workspace = Wsp;	
	}
	
	/**
	 * Returns null when no workspace has been set.
	 */
	public ClientWorkspace Workspace()
	{
		return _Workspace;
	}
	
	/**
	 * Sets the parent ClientApp.
	 * After it's set, the call back function is called
	 */
	public void setLocalObject(ClientApp localObject) 
	{
		_localObject = localObject;
		// Runs after the field is assigned, so the callback sees the new ClientApp.
		onLocalObjectSet();
	}

	public ClientApp getLocalObject() 
	{
		return _localObject;
	}
	
	/**
	 * Sets the identifier of the current view.
	 */
	public void setIdentifier(Identifier id)
	{
		_id = id;
	}
	
	/**
	 * Returns the object's identifier
	 * 
	 */
	public Identifier getIdentifier()
	{
		return _id;
	}

	/**
	 * This is called after the local object is set
	 */
	protected void onLocalObjectSet() {}

	/**
	 * Initializes the frame.
	 */	
	public abstract void init();
	
}
