package com.health.yanhe.bletransfer;

public interface ITransferService {

    /**
     * Status values for AMOTA transfers; AMOTA_STATUS_MAX is declared last.
     */
    enum eAmotaStatus {
        AMOTA_STATUS_SUCCESS,
        AMOTA_STATUS_CRC_ERROR,
        AMOTA_STATUS_INVALID_HEADER_INFO,
        AMOTA_STATUS_INVALID_PKT_LENGTH,
        AMOTA_STATUS_INSUFFICIENT_BUFFER,
        AMOTA_STATUS_UNKNOWN_ERROR,
        AMOTA_STATUS_MAX
    }

}
