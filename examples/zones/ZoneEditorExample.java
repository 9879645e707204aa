package zones;

import hec.server.AddRemoveFrame;

import wcds.hfp.model.Subbasin;
import wcds.hfp.server.HfpFrame;
import wcds.hfp.shared.BasinModel;
import wcds.hfp.shared.BasinModelManager;
import wcds.hfp.shared.ZoneConfig;

/**
 * The host's part of the zone-editing job: a basin model with a few subbasins, a loss zone
 * configuration, the host frame, then the zone editor opened on them.
 */
public class ZoneEditorExample
{
	public static void main(String[] args)
	{
		BasinModel basinModel = new BasinModel("Upper Basin");
		String[] names = {"Sub-1", "Sub-2", "Sub-3", "Sub-4", "Sub-5"};
		for (int i = 0; i < names.length; i++)
		{
			basinModel.addSubbasin(new Subbasin(names[i]));
		}
		BasinModelManager manager = new BasinModelManager();
		manager.addBasinModel(basinModel);

		ZoneConfig zoneConfig = new ZoneConfig("Default", "Loss zones of the upper basin");
		zoneConfig.addZone("Zone A");
		zoneConfig.getZone("Zone A").addSubbasin((Subbasin)basinModel.getSubbasinList().get("Sub-1"));
		zoneConfig.addZone("Zone B");

		HfpFrame host = new HfpFrame();
		host.setZones(zoneConfig);

		AddRemoveFrame editor = new AddRemoveFrame("Loss Zones");
		editor.setParent(host);
		editor.setModeLabel("Loss Zone");
		editor.setBasinModelManager(manager);
		editor.setBasinModel(basinModel);
		editor.setZoneConfig(zoneConfig);
		editor.setVisible(true);
	}
}
