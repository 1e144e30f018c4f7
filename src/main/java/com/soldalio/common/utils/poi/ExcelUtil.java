/*
 * Writes a list of objects to an xlsx response using reflection. Each field declared on the class
 * becomes one column, in the order getDeclaredFields returns them. A header row of field names
 * comes first, then one row per object.
 */
package com.soldalio.common.utils.poi;

import lombok.SneakyThrows;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import javax.servlet.http.HttpServletResponse;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Excel导出：首行为字段名，每个对象一行
 */
public class ExcelUtil<T>
{
    private final Class<T> clazz;

    public ExcelUtil(Class<T> clazz)
    {
        this.clazz = clazz;
    }

    @SneakyThrows
    public void exportExcel(HttpServletResponse response, List<T> list, String sheetName)
    {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // Only fields declared on clazz itself are used; fields inherited from a superclass are
        // left out.
        Field[] fields = clazz.getDeclaredFields();
        try (Workbook wb = new XSSFWorkbook())
        {
            Sheet sheet = wb.createSheet(sheetName);
            Row header = sheet.createRow(0);
            for (int i = 0; i < fields.length; i++)
            {
                // setAccessible is needed to read private fields. It is set once in the header
                // loop and stays in effect for the data rows.
                fields[i].setAccessible(true);
                header.createCell(i).setCellValue(fields[i].getName());
            }
            for (int r = 0; r < list.size(); r++)
            {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < fields.length; i++)
                {
                    Object value = fields[i].get(list.get(r));
                    // Every value becomes text through String.valueOf, so numbers and dates are
                    // not typed cells; a null value gives an empty cell.
                    row.createCell(i).setCellValue(value == null ? "" : String.valueOf(value));
                }
            }
            wb.write(response.getOutputStream());
        }
    }
}
