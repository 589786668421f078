package com.CALVAFEN.server;

/** The college server replacement's services for certificates, credit notes and complaints. */
class RequestService {

    RequestService(CollegeServer server) {
    }
}
