/*
 * Gives the scanner package the scan package's BleScanDevice under that name.
 */
package scanner

typealias BleScanDevice = scan.BleScanDevice
