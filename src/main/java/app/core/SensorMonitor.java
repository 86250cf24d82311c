/*
 * Gathers summary statistics from the accelerometer, gravity, magnetic-field and orientation
 * sensors for about 30 seconds after creation. The constructor registers this listener for each
 * supported type and starts a thread that sleeps in 10-second steps until more than 30 seconds
 * have passed, then unregisters the same types. onSensorChanged keeps a count of events and
 * running per-axis minima and maxima in maps keyed by the numeric sensor type. buildReport
 * combines those maps with the device's sensor list into a map sorted by key.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SensorMonitor implements SensorEventListener{
    public Context context;
    public Map<String, Integer> eventCounts;//每个传感器事件数
    public Map<String, Float[]> minValues;//最小值
    public Map<String, Float[]> maxValues;//最大值
    public boolean hadError;//统计是否出错
    /**
     * getInstance sets this once; calling the constructor directly registers another set of
     * listeners and starts another timer thread.
     */
    public static SensorMonitor instance;
    public long startTime;//传感器开始监听

    /**
     * @param context
     * @return 返回唯一实例对象
     */
    public static synchronized SensorMonitor getInstance(Context context){
        // Only the first call's application context is kept; contexts passed later are ignored.
        if(instance==null){
            instance=new SensorMonitor(context.getApplicationContext());
        }
        return  instance;
    }

    public SensorMonitor(Context context) {
        this.startTime=0L;
        this.eventCounts=new HashMap<>();
        this.minValues=new HashMap<>();
        this.maxValues=new HashMap<>();
        this.hadError=false;
        this.context = context;
        // Replaces the 0 set above; the timer thread measures elapsed time from this value.
        this.startTime=new Date().getTime();

        final boolean accSupported= SdkUtils.hasSensor(context, Sensor.TYPE_ACCELEROMETER);
        final boolean gravSupported= SdkUtils.hasSensor(context, Sensor.TYPE_GRAVITY);
        final boolean compassSupported= SdkUtils.hasSensor(context, Sensor.TYPE_MAGNETIC_FIELD);
        final boolean orirntSupported= SdkUtils.hasSensor(context, Sensor.TYPE_ORIENTATION);

        //注册监听，30秒后异步注销
        final SensorManager sensorManager=(SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        FileLog.logInfo(SensorMonitor.class.getName(),"regi");
        registerSensors(sensorManager,accSupported,gravSupported,compassSupported,orirntSupported);

        //每10秒检查一次，超过30秒后注销监听
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // Elapsed time is checked before each 10-second sleep, so unregistering happens at
                // the first check past 30000 ms, usually right after the third sleep; an interrupt
                // is logged and waiting goes on.
                while ((new Date().getTime() - startTime)<=30*1000) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        FileLog.logErrorWithException(SensorMonitor.class.getName(), "", e);
                    }
                }
                FileLog.logInfo(SensorMonitor.class.getName(),"unreg");
                // The same support flags as at registration are passed, so exactly the registered
                // types are removed.
                unregisterSensors(sensorManager,accSupported,gravSupported,compassSupported,orirntSupported);
            }
        });
        thread.start();
    }

    public final void registerSensors(SensorManager sensorManager,
                                 boolean accSupported, boolean gravSupported,
                                 boolean compassSupported, boolean orientSupported) {

        // Each type is registered only when hasSensor reported it, at the normal delivery rate.
        if (accSupported){
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (gravSupported){
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (compassSupported){
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (orientSupported)
        {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final void unregisterSensors(SensorManager sensorManager,
                                   boolean accSupported, boolean gravSupported,
                                   boolean compassSupported, boolean orientSupported) {
        // An exception while unregistering is logged, and the types after it stay registered.
        try{
            if (accSupported) {
                sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            }
            if (gravSupported) {
                sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY));
            }
            if (compassSupported) {
                sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
            }
            if (orientSupported) {
                sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
            }
        } catch (Exception ex) {
            FileLog.logErrorWithException(SensorMonitor.class.getName(),ex.getMessage(), ex);
        }
    }

    public final List<String> listSensors(){
        SensorManager sensorManager=(SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors=sensorManager.getSensorList(Sensor.TYPE_ALL);
        List<String> sensorNames=new ArrayList<String>();
        for (Sensor sensor:sensors) {
            // Each entry is "type-name": type 1 with name N gives "1-N".
            sensorNames.add(sensor.getType() + "-" + sensor.getName());
        }
        return sensorNames;
    }
    //构建传感器监控数据
    public Object buildReport(){
        List<String> sensors=listSensors();
        // A TreeMap keeps the keys in sorted order.
        Map<String, Object> msgObj = new TreeMap<String, Object>();
        // At most the first 5 names are sent under "se", while "se_co" still gives the full count.
        if (sensors.size()>5){
            msgObj.put("se",sensors.subList(0,5));
        }else{
            msgObj.put("se",sensors);
        }
        msgObj.put("se_co", sensors.size());
        // The map itself is put, not a copy, so events that arrive later also change this report's
        // contents.
        msgObj.put("se_ev_co",eventCounts);//每种类型传感器事件的次数
        // Minima and maxima are truncated to 3 decimals into new maps.
        msgObj.put("se_mi", roundValues(minValues,3));
        msgObj.put("se_ma", roundValues(maxValues,3));
        // "1" once processing any event has thrown.
        msgObj.put("ex", hadError?"1":"0");
        return msgObj;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        try{
            // The key is the numeric type as a string, so sensors of the same type share one
            // counter and one min/max entry.
            String name = sensor.getName(), myId = "" + sensor.getType();
            //统计传感器事件发生的次数
            Integer count = eventCounts.get(myId), index=0;
            count = count == null ? 0 : count;
            // The pre-increment stores the new count, so the first event stores 1.
            eventCounts.put(myId, ++count);
            index=count % 10;
            updateMax(myId, event.values);//更新最大值
            updateMin(myId, event.values);//更新最小值
        }catch(Exception e){
             hadError = true;
            FileLog.logErrorWithException(SensorMonitor.class.getName(),"",e);
        }
    }

    public final void updateMax(String sensor, float[] eventValues) {
        Float[] maxValue = maxValues.get(sensor);
        // Three slots per type; an event with more than three values throws inside the loop, and
        // onSensorChanged catches that and sets hadError.
        if(maxValue==null){maxValue=new Float[3];}
        for(int k=0; k<eventValues.length; k++){
            // A null slot means no reading yet, so the first value always wins; slots past the
            // event's length stay null.
            if(maxValue[k] == null || maxValue[k] < eventValues[k]){
                maxValue[k] = eventValues[k];
            }
        }
        maxValues.put(sensor, maxValue);
    }

    public final void updateMin(String sensor, float[] eventValues) {
        Float[] minValue = minValues.get(sensor);
        if(minValue==null){minValue=new Float[3];}
        for(int k=0; k<eventValues.length; k++){
            if(minValue[k] == null || minValue[k] > eventValues[k]){
                minValue[k] = eventValues[k];
            }
        }
        minValues.put(sensor, minValue);
    }

    /**
     * Returns the same map when it is null or empty; otherwise returns a new map of new arrays and
     * leaves the originals unchanged.
     */
    public final Map<String, Float[]> roundValues(Map<String, Float[]> values, int decimals) {
        Map<String, Float[]> newValues;
        if(values==null||values.isEmpty()){return values;}
        newValues = new HashMap<String, Float[]>();
        for(String key: values.keySet()){
            Float[] value = values.get(key), newValue = new Float[value.length], n=value;
            int j=0;
            for(float v : n){
                newValue[j++]=roundFloat(v, decimals);
            }
            newValues.put(key, newValue);
        }
        return newValues;
    }
    /**
     * 保留小数点位数（截断）
     *
     * @param value
     * @param decimals
     * @return
     */
    public float roundFloat(float value, int decimals) {
        // new BigDecimal(float) takes the exact binary value and ROUND_DOWN cuts toward zero, so
        // 1.23456 gives 1.234 and -1.23456 gives -1.234, then the result goes back to the nearest
        // float.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(decimals, BigDecimal.ROUND_DOWN);
        return bd.floatValue();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
