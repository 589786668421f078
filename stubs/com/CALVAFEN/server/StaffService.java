package com.CALVAFEN.server;

/** The college server replacement's services for staff work: salary, attendance logs, lectures, student attendance, enrolment, requisitions, canteen, reports. */
class StaffService {

    StaffService(CollegeServer server) {
    }
}
