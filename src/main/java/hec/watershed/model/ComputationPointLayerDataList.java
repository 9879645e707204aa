/*
 * Loads computation point layers from a remote data list into this local list and makes sure a
 * default layer exists. Proxy entries are resolved to objects by id, and other entries are added
 * as they are. After loading, the lookups scan the loaded objects to find layers holding a point,
 * all layers with the default first, or the default alone. The _initing flag blocks re-entry, and
 * _initd makes init load only once.
 */
package hec.watershed.model;

import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.model.DefaultDataList;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ComputationPointLayerDataList extends DefaultDataList implements ComputationPointLayerContainer
{
	private static final String DEFAULT_NAME = "Default";
	/**
	 * Set while init is loading, so a nested call returns true without loading again. It is
	 * cleared in finally, even on an early return.
	 */
	private boolean _initing;

	public ComputationPointLayerDataList(RmiDataList rd,
			DataListContainer parent,
			String objClass)
	{
		super(rd, parent, objClass);
	}
	public boolean init()
	{
		if(!_initd && !_initing)
		{
			_initing = true;
			try
			{
				Object[] objs;
				try
				{
					objs = _rmiDataList.getObjects();
					_shown = _rmiDataList.isShown();
				}
				catch(RemoteException re)
				{
					System.out.println("ComputationPointLayerDataList.init(): remoteException getting my list of objects " + re);
					// _initd stays false here, so a later call to init retries the whole load.
					return false;
				}
				boolean haveDefaultLayer = false;
				if(objs != null)
				{
					long id = 0;
					DataObject obj;
					for(int ii = 0; ii < objs.length; ++ii)
					{
						if(objs[ii] instanceof DataObjectProxy)
						{
							try
							{
								// id is declared outside the try so that the error message can
								// name the entry that failed.
								id = ((DataObjectProxy)objs[ii]).id;
								obj = _rmiDataList.getObject(id);
								if(((ComputationPointLayer)obj).isDefaultLayer())
								{
									haveDefaultLayer = true;
								}
								addDataObject(obj);
							}
							catch(RemoteException re)
							{
								// A failed fetch skips only this entry; the loop goes on with the
								// rest. The entry may be the default layer, so none is made.
								System.out.println(_objClass + ".init: rmi error getting id " + id);
								haveDefaultLayer = true;
							}
						}
						else
						{
							obj = (DataObject)objs[ii];
							if(((ComputationPointLayer)obj).isDefaultLayer())
							{
								haveDefaultLayer = true;
							}
							addDataObject((DataObject)objs[ii]);
						}
					}
					// A default layer is made only when the remote list is non-null and every
					// entry was fetched and none of them is marked default.
					if(!haveDefaultLayer)
					{
						// we need to make one!
						createDefaultLayer();
					}
				}
				register();
			
				_initd = true;
				return true;
			}
			finally
			{
				_initing = false;
			}
		}
		return true;
	}

	private void createDefaultLayer()
	{
		String name = DEFAULT_NAME;
		String desc = "Default Layer";
		System.out.println("creating default layer " + name);
		ComputationPointLayer layer = (ComputationPointLayer)newDataObject(name, desc);
		// The layer is marked default before it is added, so it is never in the list unmarked.
		layer.setIsDefaultLayer(true);
		addNewObject(layer);
	}
	
	/**
	 * A null point gives an empty list. Each layer's contains decides membership, so a point in
	 * two layers yields both, in list order.
	 */
	public List<ComputationPointLayer> getLayersForComputationPoint(ComputationPoint ccp)
	{
		List<ComputationPointLayer> layers = new ArrayList<ComputationPointLayer>();
		if (ccp == null )
		{
			return layers;
		}
		DataObject[] objs = this.getObjects();
		for(int i = 0; i < objs.length; i++)
		{
			if(((ComputationPointLayer)objs[i]).contains(ccp))
			{
				layers.add((ComputationPointLayer)objs[i]);
			}
		}
		return layers;
	}

	/**
	 * Non-default layers keep their list order. With includeDefault, the default layer goes to
	 * index 0; if several are marked default, only the last one seen is kept. Example: [A, D, B]
	 * gives [D, A, B] for true and [A, B] for false.
	 */
	public List<ComputationPointLayer> getCompPointLayers(boolean includeDefault)
	{
		DataObject[] objs = this.getObjects();
		List<ComputationPointLayer> layers = new ArrayList<ComputationPointLayer>();
		ComputationPointLayer defaultLayer = null;
		for(int i = 0; i < objs.length; i++)
		{
			ComputationPointLayer layer = (ComputationPointLayer)objs[i];
			if(!layer.isDefaultLayer())
			{
				layers.add(layer);
			}
			else if(includeDefault)
			{
				defaultLayer = layer;
			}
		}
		if(defaultLayer != null)
		{
			layers.add(0, defaultLayer);
		}
		return layers;
	}
	/**
	 * Returns the first layer marked default, or null when none is loaded.
	 */
	public ComputationPointLayer getDefaultLayer()
	{
		DataObject[] objs = this.getObjects();
		for(int i = 0; i < objs.length; i++)
		{
			ComputationPointLayer layer = (ComputationPointLayer)objs[i];
			if(layer.isDefaultLayer())
			{
				return layer;
			}
		}
		return null;
	}
	
}
