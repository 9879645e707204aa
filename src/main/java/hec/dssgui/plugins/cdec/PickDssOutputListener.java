package hec.dssgui.plugins.cdec;

/**
 * File > Pick Output DSS File: picks the file as the "..." button does.
 */
class PickDssOutputListener extends PickDssFileListener
{
    PickDssOutputListener(CdecControlFrame frame)
    {
        super(frame);
    }
}
