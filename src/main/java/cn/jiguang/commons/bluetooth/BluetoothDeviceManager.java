/*
 * Builds and keeps a per-address inventory of Bluetooth devices as Peripheral records. Bonded
 * devices from the adapter are loaded once per start, and scan results of the platform ScanResult
 * or DeviceScanResult kinds become records by first reading the device itself and then layering
 * scan data on top. Repeat sightings of an address are merged into the stored record and counted.
 * Profile connection states come from the shared BluetoothProfileManager, so its proxies must
 * already be connected for records to get connected flags. getBleInfo and getStatistics read the
 * collected maps, and reset clears them and allows bonded loading again.
 */
package cn.jiguang.commons.bluetooth;

import app.util.SportHelpers;

import text.StringUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;

import cn.jiguang.commons.bean.BleInfo;
import cn.jiguang.commons.bean.EddystoneData;
import cn.jiguang.commons.bean.Peripheral;

import cn.jiguang.commons.log.Logger2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothDeviceManager {
    /**
     * Keyed by device address; processResult keeps the first record for an address and merges
     * later sightings into it, while bonded loading puts and so replaces.
     */
    private final ConcurrentHashMap<String, Peripheral> devices;
    private final BluetoothProfileManager profileManager;
    /**
     * Sightings per address counted only by processResult; bonded loading adds nothing here, so
     * bonded-only devices have no entry.
     */
    private final ConcurrentHashMap<String, Integer> discoveryCounts;
    /**
     * Set by the first processBondedDevices call and cleared only by reset.
     */
    private final AtomicBoolean started;

    public BluetoothDeviceManager(BluetoothProfileManager profileManager) {
        this.devices = new ConcurrentHashMap<>();
        this.discoveryCounts = new ConcurrentHashMap<>();
        this.started = new AtomicBoolean(false);
        this.profileManager = profileManager;
    }


    /**
     * Reads name, bond state, class, UUIDs and profile states from the device; returns null for a
     * null device or, after logging, for any exception thrown while reading it.
     */
    private Peripheral createPeripheral(BluetoothDevice device) {
        if (device == null) return null;

        try {
            Peripheral peripheral = new Peripheral();
            peripheral.setAddress(device.getAddress());
            peripheral.setName(device.getName() != null ? device.getName() : "");
            peripheral.setBondState(device.getBondState());

            BluetoothClass bluetoothClass = device.getBluetoothClass();
            if (bluetoothClass != null) {
                peripheral.setDeviceClass(bluetoothClass.getDeviceClass());
                // deviceClass is set before classification, so the classifier sees it on the
                // record.
                DeviceClassifier.classify(peripheral, device, bluetoothClass);
            }

            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (ParcelUuid uuid : uuids) {
                    if (uuid != null) {
                        peripheral.addUuid(uuid.toString());
                    }
                }
            }

            EddystoneData eddystoneData = new EddystoneData();
            // A2DP is checked before headset, so a type-0 record connected on both profiles ends
            // as type 8, not 1; a non-zero type from the classifier is never overwritten.
            int a2dpState = profileManager.getA2dpState(device);
            if (a2dpState == BluetoothProfile.STATE_CONNECTED) {
                eddystoneData.setConnected(1);
                if (peripheral.getType() == 0) {
                    peripheral.setType(8);
                }
            }

            int headsetState = profileManager.getHeadsetState(device);
            if (headsetState == BluetoothProfile.STATE_CONNECTED) {
                eddystoneData.setConnected(1);
                if (peripheral.getType() == 0) {
                    peripheral.setType(1);
                }
            }

            // On API 30 and up, flags only records whether an alias exists (1 or 0); the
            // scan-result path later replaces this with advertise flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                eddystoneData.setFlags(device.getAlias() != null ? 1 : 0);
            }

            // Codes 1 to 9 follow the class service bits in this fixed order, then 11 and 12 mark
            // connected A2DP and headset; for example, an audio and render class with A2DP
            // connected gives [1, 8, 11].
            List<Integer> serviceTypes = new ArrayList<>();
            if (bluetoothClass != null) {
                if (bluetoothClass.hasService(BluetoothClass.Service.AUDIO))
                    serviceTypes.add(1);
                if (bluetoothClass.hasService(BluetoothClass.Service.TELEPHONY))
                    serviceTypes.add(2);
                if (bluetoothClass.hasService(BluetoothClass.Service.NETWORKING))
                    serviceTypes.add(3);
                if (bluetoothClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER))
                    serviceTypes.add(4);
                if (bluetoothClass.hasService(BluetoothClass.Service.CAPTURE))
                    serviceTypes.add(5);
                if (bluetoothClass.hasService(BluetoothClass.Service.POSITIONING))
                    serviceTypes.add(6);
                if (bluetoothClass.hasService(BluetoothClass.Service.LIMITED_DISCOVERABILITY))
                    serviceTypes.add(7);
                if (bluetoothClass.hasService(BluetoothClass.Service.RENDER))
                    serviceTypes.add(8);
                if (bluetoothClass.hasService(BluetoothClass.Service.INFORMATION))
                    serviceTypes.add(9);
            }

            if (a2dpState == BluetoothProfile.STATE_CONNECTED) {
                serviceTypes.add(11);
            }
            if (headsetState == BluetoothProfile.STATE_CONNECTED) {
                serviceTypes.add(12);
            }

            eddystoneData.setServiceTypes(serviceTypes);
            peripheral.setEddystoneData(eddystoneData);

            return peripheral;

        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("create peripheral failed: "), "BluetoothDeviceManager");
            return null;
        }
    }

    public void processBondedDevices(BluetoothAdapter adapter) {
        // The flag is set before the adapter check, so a call with a null adapter still uses up
        // the single load until reset.
        if (!started.compareAndSet(false, true)) {
            return;
        }

        if (adapter != null) {
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null) {
                Logger2.debug("BluetoothDeviceManager", "processing " + bondedDevices.size() + " bonded devices");

                for (BluetoothDevice device : bondedDevices) {
                    if (device != null) {
                        try {
                            Peripheral peripheral = createPeripheral(device);
                            if (peripheral != null) {
                                // put replaces any record already stored for this address,
                                // including one merged from scans.
                                devices.put(device.getAddress(), peripheral);
                                Logger2.debug("BluetoothDeviceManager", "added bonded device: " + device.getName() + ", type: " + peripheral.getType());
                            }
                        } catch (Exception e) {
                            // The per-device catch keeps one failing device from stopping the rest
                            // of the loop.
                            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("process bonded device failed: "), "BluetoothDeviceManager");
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from createPeripheral and adds RSSI; returns null when the result or its device is
     * null, or on any exception.
     */
    private Peripheral createPeripheralFromScanResult(ScanResult result) {
        if (result == null || result.getDevice() == null) return null;

        try {
            Peripheral peripheral = createPeripheral(result.getDevice());

            if (peripheral != null) {
                peripheral.setRssi(result.getRssi());

                // Without a scan record, only RSSI is added to the device-derived record.
                if (result.getScanRecord() != null) {
                    EddystoneData eddystoneData = peripheral.getEddystoneData();
                    if (eddystoneData == null) {
                        eddystoneData = new EddystoneData();
                        peripheral.setEddystoneData(eddystoneData);
                    }

                    // This overwrites the alias flag that createPeripheral set.
                    eddystoneData.setFlags(result.getScanRecord().getAdvertiseFlags());
                    eddystoneData.setLocalName(result.getScanRecord().getDeviceName() != null ? result.getScanRecord().getDeviceName() : "");
                    eddystoneData.setTxPowerLevel(result.getScanRecord().getTxPowerLevel());

                    // PHY and TX power need API 26; on older versions these fields keep their
                    // defaults.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        eddystoneData.setPrimaryPhy(result.getPrimaryPhy());
                        eddystoneData.setSecondaryPhy(result.getSecondaryPhy());

                        // An absent TX power leaves the field unchanged instead of storing the
                        // not-present sentinel.
                        if (result.getTxPower() != ScanResult.TX_POWER_NOT_PRESENT) {
                            eddystoneData.setTxPower(result.getTxPower());
                        }
                    }

                    IBeaconParser.parseIBeacon(result, peripheral);
                }
            }

            return peripheral;

        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("create peripheral from scan result failed: "), "BluetoothDeviceManager");
            return null;
        }
    }

    /**
     * Legacy results carry raw advertising bytes; only RSSI and the local name are taken from
     * them.
     */
    private Peripheral createPeripheralFromLegacyResult(DeviceScanResult result) {
        if (result == null || result.device == null) return null;

        try {
            Peripheral peripheral = createPeripheral(result.device);
            if (peripheral != null) {
                peripheral.setRssi(result.rssi);
                if (result.scanRecord != null && result.scanRecord.length > 2) {
                    // walk the advertising structures until a local name (0x08/0x09) is found
                    int pos = 0;
                    // Each structure is a length byte counting the type byte plus data. For [02 01
                    // 06 05 09 41 42 43 44], pos 0 has length 2 and type 0x01, so pos becomes 3;
                    // there length 5 and type 0x09 give nameLen 4, and 3+2+4=9 fits the 9-byte
                    // array, so the four bytes after the type become the name.
                    while (pos < result.scanRecord.length - 2) {
                        int len = result.scanRecord[pos] & 0xFF;
                        // A zero length byte ends the walk, because pos would otherwise stop
                        // advancing.
                        if (len == 0) break;
                        int type = result.scanRecord[pos + 1] & 0xFF;
                        if (type == 0x09 || type == 0x08) {
                            if (len > 1) {
                                int nameLen = len - 1;
                                // A length running past the array end skips copying, so a
                                // truncated record cannot throw here.
                                if ((pos + 2 + nameLen) <= result.scanRecord.length) {
                                    byte[] nameBytes = new byte[nameLen];
                                    System.arraycopy(result.scanRecord, pos + 2, nameBytes, 0, nameLen);
                                    // Decoded with the platform default charset; an empty result
                                    // keeps walking to later structures.
                                    String deviceName = new String(nameBytes);
                                    if (!TextUtils.isEmpty(deviceName)) {
                                        peripheral.setName(deviceName);
                                        break;
                                    }
                                }
                            }
                        }
                        pos += (len + 1);
                    }
                }
            }
            return peripheral;
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("create peripheral from legacy result failed: "), "BluetoothDeviceManager");
            return null;
        }
    }

    /**
     * With a null adapter the adapter fields stay at BleInfo defaults; peripherals come from
     * iterating the live concurrent map, so updates made during the loop may or may not appear.
     */
    public BleInfo getBleInfo(BluetoothAdapter adapter) {
        BleInfo bleInfo = new BleInfo();

        if (adapter != null) {
            bleInfo.setName(adapter.getName() != null ? adapter.getName() : "");
            bleInfo.setAddress(adapter.getAddress() != null ? adapter.getAddress() : "");
            bleInfo.setScanMode(adapter.getScanMode());
            bleInfo.setState(adapter.getState());
        }

        for (Peripheral peripheral : devices.values()) {
            bleInfo.addPeripheral(peripheral);
        }

        return bleInfo;
    }

    public String getStatistics() {
        StringBuilder sb = new StringBuilder();
        sb.append("\nDevice Statistics:\n");
        sb.append(String.format("Total unique devices: %d\n", devices.size()));

        // Counts records per type; entries print in map iteration order, not sorted by type.
        ConcurrentHashMap<Integer, Integer> typeCounts = new ConcurrentHashMap<>();
        for (Peripheral peripheral : devices.values()) {
            int type = peripheral.getType();
            typeCounts.put(type, typeCounts.getOrDefault(type, 0) + 1);
        }

        sb.append("\nDevice types:\n");
        for (Map.Entry<Integer, Integer> entry : typeCounts.entrySet()) {
            sb.append(String.format("  Type %d: %d devices\n", entry.getKey(), entry.getValue()));
        }

        sb.append("\nDiscovery counts:\n");
        for (Map.Entry<String, Integer> entry : discoveryCounts.entrySet()) {
            sb.append(String.format("  %s: found %d times\n", entry.getKey(), entry.getValue()));
        }

        // The average stays 0 when nothing was sighted, avoiding division by zero; counts of 3 and
        // 1 give 4 / 2 = 2.00.
        double avgDiscoveries = 0;
        if (!discoveryCounts.isEmpty()) {
            int totalDiscoveries = 0;
            for (Integer count : discoveryCounts.values()) {
                totalDiscoveries += count;
            }
            avgDiscoveries = (double) totalDiscoveries / discoveryCounts.size();
        }
        sb.append(String.format("\nAverage discoveries per device: %.2f\n", avgDiscoveries));

        return sb.toString();
    }

    /**
     * Accepts either result kind as Object; any other type is logged and dropped, and records
     * without an address are skipped.
     */
    public void processResult(Object result) {
        if (result == null) return;

        try {
            Peripheral peripheral;
            if (result instanceof ScanResult) {
                peripheral = createPeripheralFromScanResult((ScanResult) result);
            } else if (result instanceof DeviceScanResult) {
                peripheral = createPeripheralFromLegacyResult((DeviceScanResult) result);
            } else {
                Logger2.warn("BluetoothDeviceManager", "unknown result type: " + result.getClass().getName());
                return;
            }

            if (peripheral != null && peripheral.getAddress() != null) {
                String address = peripheral.getAddress();
                // The count rises on every sighting, whether the record is new or merged.
                int count = discoveryCounts.getOrDefault(address, 0) + 1;
                discoveryCounts.put(address, count);

                Peripheral existing = devices.get(address);
                if (existing != null) {
                    // Merging into the stored record keeps the same object in the map, so earlier
                    // getBleInfo references still see updates.
                    PeripheralMerger.merge(existing, peripheral);
                    Logger2.debug("BluetoothDeviceManager",
                            String.format("merged device info: %s, type=%d, discoveries=%d",
                                    address,
                                    existing.getType(),
                                    count));
                } else {
                    devices.put(address, peripheral);
                    Logger2.debug("BluetoothDeviceManager",
                            String.format("added new device: %s, type=%d",
                                    address,
                                    peripheral.getType()));
                }
            }
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("process result failed: "), "BluetoothDeviceManager");
        }
    }


    /**
     * Clearing started lets the next processBondedDevices call load bonded devices again.
     */
    public void reset() {
        devices.clear();
        discoveryCounts.clear();
        started.set(false);
    }
}
