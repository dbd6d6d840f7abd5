/*
 * Combines a state-aware TargetAction with an UnawareAction choice; no logic.
 */
package com.zebra.rfid.api3;

class SingulationAction {
	public TargetAction target;
	public UnawareAction unawareAction;
}
