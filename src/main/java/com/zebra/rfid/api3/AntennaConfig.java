/*
 * Bundles the configuration of one antenna: its ID, a list of pre-filters, and optional RF and
 * singulation settings. The one-argument constructor starts with an empty filter list and neither
 * setting. The full constructor fills a fresh filter list from the given one and keeps the given
 * RF and singulation objects, or null when none is passed.
 */
package com.zebra.rfid.api3;

public class AntennaConfig {

    private int antennaId;
    private PreFilters prefilterList;
    private Antennas.AntennaRfConfig antennaRfConfig;
    private Antennas.SingulationControl singulationControl;

    public AntennaConfig(int antennaId)
    {
        this.antennaId = antennaId;
        this.prefilterList = new PreFilters();
        singulationControl = null;
        antennaRfConfig = null;
    }

    public AntennaConfig(int antennaId, PreFilters prefilterList, Antennas.AntennaRfConfig antennaRfConfig,
                         Antennas.SingulationControl singulationControl) throws InvalidUsageException, OperationFailureException {

        this.antennaId = antennaId;
        this.prefilterList = new PreFilters();
        // Used only as the enclosing instance that the inner class AntennaRfConfig needs below; it
        // is built from 0 and this antenna's ID.
        Antennas antennas = new Antennas(0, this.antennaId);

        // Adds each entry to a new PreFilters, so later adds or removals on the caller's list do
        // not affect this one; a null list leaves it empty.
        if (prefilterList != null) {
            for (int i = 0; i < prefilterList.length(); i++)
                this.prefilterList.add(prefilterList.getPreFilter(i));
        }
        // After this branch the field refers to the caller's own object, so the caller's later
        // changes to it show through getSingulationControl.
        if (singulationControl != null) {
            this.singulationControl = new Antennas.SingulationControl();
            this.singulationControl = singulationControl;
        } else
            this.singulationControl = null;

        // As with singulation control, the field ends up holding the caller's object, or null when
        // none is given.
        if (antennaRfConfig != null) {
            this.antennaRfConfig = antennas.new AntennaRfConfig();
            this.antennaRfConfig = antennaRfConfig;
        } else
            this.antennaRfConfig = null;
    }

    public int getAntennaId() {
        return antennaId;
    }

    public void setAntennaId(int m_AntennaId) {
        this.antennaId = m_AntennaId;
    }

    /**
     * Returns the internal list itself, so filters added through it change this configuration.
     */
    public PreFilters getPrefilterList() {
        return prefilterList;
    }

    public void setPrefilterList(PreFilters m_PrefilterList) {
        this.prefilterList = m_PrefilterList;
    }

    public Antennas.AntennaRfConfig getAntennaRfConfig() {
        return antennaRfConfig;
    }

    public void setAntennaRfConfig(Antennas.AntennaRfConfig m_AntennaRfConfig) {
        this.antennaRfConfig = m_AntennaRfConfig;
    }

    public Antennas.SingulationControl getSingulationControl() {
        return singulationControl;
    }

    public void setSingulationControl(Antennas.SingulationControl m_SingulationControl) {
        this.singulationControl = m_SingulationControl;
    }
}
