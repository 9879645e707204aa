// Stand-in for the host program's basin model manager: the loaded basin models by name.
package wcds.hfp.shared;

import java.util.Hashtable;

public class BasinModelManager
{
	private Hashtable _models = new Hashtable();

	public void addBasinModel(BasinModel model)
	{
		_models.put(model.getName(), model);
	}

	public BasinModel getBasinModel(String name)
	{
		return (BasinModel)_models.get(name);
	}
}
