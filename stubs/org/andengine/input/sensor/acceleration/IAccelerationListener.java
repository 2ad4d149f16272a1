// Stand-in for AndEngine's IAccelerationListener: hears the accelerometer.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener
{
	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	void onAccelerationChanged(AccelerationData pAccelerationData);
}
