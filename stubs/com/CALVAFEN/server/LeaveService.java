package com.CALVAFEN.server;

/** The college server replacement's services for leave of students and staff, gate passes and compensatory leave. */
class LeaveService {

    LeaveService(CollegeServer server) {
    }
}
