package provider

/** Who is signed in and which device is current, as the BLE code reads them. */
interface UserDeviceProvider {
    fun getUserId(): Long

    fun getSn(): String
}
